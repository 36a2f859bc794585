package app.game.memory.ui;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "START OVER": THE GAME IS CREATED AGAIN, WITH A NEW SHUFFLE AT TRY 1.
 */
public class RestartListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public RestartListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.recreate();
    }
}
