/*
 * DRIVES SecondView THROUGH ROBOLECTRIC: EACH TEST GETS A FRESH GAME IN ITS FIELDS, MOVES THE MAIN
 * LOOPER CLOCK SO THE GAME'S TIMED STEPS RUN, AND JUDGES CELLS BY THE DRAWABLE RESOURCE EACH
 * SHOWS. tap FINDS A CELL THROUGH grid AND getSymbolValues, AND win TAPS VALUES 1 TO 9 ONCE THE
 * OPENING REVEAL IS OVER AND RETURNS THE LATEST DIALOG.
 */
package com.obvelix.opennine.openpart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ImageView;

import com.obvelix.opennine.R;
import com.obvelix.opennine.first.FirstView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SecondViewTest {

    /**
     * setup() RUNS CREATE TO RESUME, SO EACH TEST INSTANCE STARTS WITH A NEWLY SHUFFLED, REVEALED
     * GRID.
     */
    private final ActivityController<SecondView> controller = Robolectric.buildActivity(SecondView.class).setup();
    private final SecondView game = controller.get();

    private static void idle(long millis) {
        // idleFor ADVANCES THE PAUSED MAIN LOOPER'S CLOCK AND RUNS EVERY TASK DUE BY THEN, SO
        // DELAYED HIDES FIRE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int imageOf(ImageView cell) {
        // R.drawable.zero IS THE HIDDEN FACE; ANY OTHER ID MEANS THE CELL SHOWS ITS SYMBOL.
        return shadowOf(cell.getDrawable()).getCreatedFromResId();
    }

    // TAPS AND RETURNS THE CELL WHOSE SYMBOL HAS THIS VALUE, FOUND IN THE GRID ROW BY ROW
    private ImageView tap(int value) {
        for (int cell = 0; cell < 9; cell++) {
            // CELL INDEX 5 MAPS TO grid[1][2], ROW cell / 3 AND COLUMN cell % 3, THE SAME ORDER AS
            // getCellViews.
            if (game.getSymbolValues().get(game.grid[cell / 3][cell % 3]) == value) {
                game.getCellViews().get(cell).performClick();
                idle(1000);
                return game.getCellViews().get(cell);
            }
        }
        // NO CELL HOLDS THIS VALUE.
        throw new AssertionError(value);
    }

    private AlertDialog win() {
        // 4000 MS LETS THE OPENING REVEAL END, AS newGameShowsNineImagesThenHidesThem SHOWS EVERY
        // CELL HIDDEN BY THEN.
        idle(4000);
        for (int value = 1; value <= 9; value++) {
            assertNotEquals(R.drawable.zero, imageOf(tap(value)));
        }
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void newGameShowsNineImagesThenHidesThem() {
        Set<Integer> images = new HashSet<>();
        for (ImageView cell : game.getCellViews()) {
            images.add(imageOf(cell));
        }
        // NINE DISTINCT IMAGES, NONE OF THEM zero, MEAN EACH SYMBOL IS SHOWN EXACTLY ONCE.
        assertEquals(9, images.size());
        assertFalse(images.contains(R.drawable.zero));
        assertEquals("NUMBER OF YOUR TRY IS 1", game.triesLabel.getText().toString());

        idle(4000);
        for (ImageView cell : game.getCellViews()) {
            assertEquals(R.drawable.zero, imageOf(cell));
        }
    }

    @Test
    public void wrongTapOrShownCardHidesAllAndStartsNewTry() {
        // VALUE 2 TAPPED WHILE 1 IS EXPECTED HIDES THE CELL AND RAISES THE TRY TO 2.
        assertEquals(R.drawable.zero, imageOf(tap(2)));
        assertEquals("NUMBER OF YOUR TRY IS 2", game.triesLabel.getText().toString());
        tap(1);
        // TAPPING A CARD ALREADY SHOWN COUNTS AS WRONG: THE TRY RISES TO 3 AND nextValue GOES BACK
        // TO 1.
        assertEquals(R.drawable.zero, imageOf(tap(1)));
        assertEquals("NUMBER OF YOUR TRY IS 3", game.triesLabel.getText().toString());
        assertEquals(1, game.nextValue);
    }

    @Test
    public void tapsInOrderWin() {
        AlertDialog dialog = win();
        assertEquals("You Win!", shadowOf(dialog).getTitle().toString());
        // NO WRONG TAP HAPPENED, SO THE TRY COUNT SHOWN IN THE MESSAGE IS STILL 1.
        assertEquals("You completed the game in 1 moves", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void startOverGivesFreshGame() {
        // A WRONG TAP FIRST RAISES THE TRY TO 2, SO THE CHECK BELOW PROVES THE COUNT IS NOT
        // CARRIED INTO THE NEW GAME.
        tap(2);
        win().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // RUNS THE WORK THE BUTTON CLICK POSTED TO THE MAIN LOOPER.
        idle(0);
        // recreate() SWAPS THE CONTROLLER'S ACTIVITY FOR A NEW INSTANCE.
        assertNotSame(game, controller.get());
        assertEquals("NUMBER OF YOUR TRY IS 1", controller.get().triesLabel.getText().toString());
    }

    @Test
    public void goToMenuOpensMenuAndClosesGame() {
        win().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(FirstView.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // THE NEGATIVE BUTTON RECORDS AN INTENT FOR THE MENU AND FINISHES THE GAME.
        assertTrue(game.isFinishing());
    }
}
