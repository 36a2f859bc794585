// STAND-IN FOR THE SUPPORT LIBRARY'S BASE ACTIVITY, WHICH CAN'T BE HAD HERE: A PLAIN ACTIVITY.
package b.b.k;

import android.app.Activity;

public class h_2 extends Activity {
}
