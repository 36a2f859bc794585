package app.game.memory.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.obvelix.opennine.first.FirstView;

/**
 * "GO TO THE MENU": OPENS THE MENU SCREEN AND CLOSES THE GAME.
 */
public class MenuListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public MenuListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, FirstView.class));
        activity.finish();
    }
}
