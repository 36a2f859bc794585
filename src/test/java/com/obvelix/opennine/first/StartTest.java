/*
 * Checks the launch path: the application is FirstStart, the launcher resolves to FirstView, and
 * clicking play records an intent for SecondView.
 */
package com.obvelix.opennine.first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obvelix.opennine.R;
import com.obvelix.opennine.openpart.SecondView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMenuAndPlayOpensGame() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FirstStart);
        Activity menu = Start.launch();
        assertTrue(menu instanceof FirstView);

        menu.findViewById(R.id.play).performClick();
        // Robolectric does not really start the next activity; the shadow keeps its intent, so the
        // test reads the target class from it.
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(SecondView.class.getName(), next.getComponent().getClassName());
    }
}
