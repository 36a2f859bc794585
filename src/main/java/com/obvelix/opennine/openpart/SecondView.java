/*
 * Runs a 3x3 memory game. onCreate shuffles nine symbols into grid, shows each face up, then turns
 * all cards face down after four seconds. Each tap goes through onClick to revealCell. revealCell
 * compares the tapped symbol's rank from getSymbolValues with nextValue. A correct tap advances
 * the count, and nine in a row shows a win dialog. A wrong tap resets progress, bumps tryCount and
 * hides the whole board again. flashCell gives every reveal or hide a flip animation and blocks
 * taps on that cell for a second.
 */
package com.obvelix.opennine.openpart;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.game.memory.ui.MenuListener;
import app.game.memory.ui.RestartListener;
import app.game.memory.ui.SymbolList;

import com.obvelix.opennine.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondView extends AppCompatActivity implements View.OnClickListener {

    /**
     * Field names carry the 1-based row and column that onClick passes to revealCell, matching the
     * imageView11 to imageView33 ids.
     */
    public ImageView cell11, cell12, cell13, cell21, cell22, cell23, cell31, cell32, cell33;
    public TextView triesLabel;
    /**
     * Maps each Symbol to the drawable shown when its card is face up. It is filled in onCreate
     * before any image is set.
     */
    public Map<Symbol, Integer> symbolImages;
    /**
     * Rank the next tapped card must have. It starts at 1 and goes back to 1 on any miss, so it
     * always equals matchStreak + 1.
     */
    public int nextValue = 1;
    /**
     * Consecutive correct taps in the current try. Reaching 9 means every rank from 1 to 9 was
     * found in order.
     */
    public int matchStreak = 0;
    /**
     * Starts at 1 so the first attempt reads as try 1. Each miss adds one.
     */
    public int tryCount = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_second_view);

        // GET EACH OF THE PIECES OF THE GRID
        cell11 = findViewById(R.id.imageView11);
        cell12 = findViewById(R.id.imageView12);
        cell13 = findViewById(R.id.imageView13);
        cell21 = findViewById(R.id.imageView21);
        cell22 = findViewById(R.id.imageView22);
        cell23 = findViewById(R.id.imageView23);
        cell31 = findViewById(R.id.imageView31);
        cell32 = findViewById(R.id.imageView32);
        cell33 = findViewById(R.id.imageView33);

        // ADD ANY LISTENERS TO THE CELLS
        cell11.setOnClickListener(this);
        cell12.setOnClickListener(this);
        cell13.setOnClickListener(this);
        cell21.setOnClickListener(this);
        cell22.setOnClickListener(this);
        cell23.setOnClickListener(this);
        cell31.setOnClickListener(this);
        cell32.setOnClickListener(this);
        cell33.setOnClickListener(this);

        //DISPLAY THE TRIES INFO
        triesLabel = findViewById(R.id.tv_main);
        triesLabel.setText("NUMBER OF YOUR TRY IS " + tryCount);

        // CREATE THE RANDOM GRID
        List<Symbol> allSymbols = new SymbolList(this);
        // Shuffling gives a new layout per launch. The grid takes the first nine entries in
        // row-major order, so the list needs at least nine items or get throws.
        Collections.shuffle(allSymbols);

        // Built here in onCreate, before any click can be handled, because revealCell reads grid
        // directly.
        grid = new Symbol[3][3];
      int curSymbolIdx = 0;
        for (int row = 0; row < grid.length; row++) {
          for (int col = 0; col < grid[row].length; col++) {
            // Row-major fill: the entry at index row*3+col goes to grid[row][col], e.g. row 1, col
            // 2 takes entry 5.
            grid[row][col] = allSymbols.get(curSymbolIdx);
              Log.d("init field", String.valueOf(allSymbols.get(curSymbolIdx)));
              curSymbolIdx++;

          }
        }

        symbolImages = new HashMap<>();
        symbolImages.put(Symbol.eONE, R.drawable.one);
        symbolImages.put(Symbol.eTWO, R.drawable.two);
        symbolImages.put(Symbol.eTHREE, R.drawable.three);
        symbolImages.put(Symbol.eFOUR, R.drawable.four);
        symbolImages.put(Symbol.eFIVE, R.drawable.five);
        symbolImages.put(Symbol.eSIX, R.drawable.six);
        symbolImages.put(Symbol.eSEVEN, R.drawable.seven);
        symbolImages.put(Symbol.eEIGHT, R.drawable.eigth);
        symbolImages.put(Symbol.eNINE, R.drawable.nine);

       // PUT THE CORRECT IMAGES INTO THE CELLS
        getSymbolValues();
        int imageID, curImageIdx;
        if (grid.length > 0) {
            final List<ImageView> cells = getCellViews();
            curImageIdx = 0;
            for (int row=0; row < grid.length; row++) {
                for (int col = 0; col < grid[row].length; col++) {
                    try {
                      // Unboxing a missing map entry throws NullPointerException, which the catch
                      // turns into a bare RuntimeException. cells follows the same row-major order
                      // as grid, so curImageIdx matches row*3+col.
                      imageID = symbolImages.get(grid[row][col]);
                        Log.d("imageID", ""+imageID);
                        cells.get(curImageIdx).setImageResource(imageID);

                      curImageIdx++;
                    } catch (NullPointerException ne) {
                        throw new RuntimeException();
                    }
                }
            }

        }

        // Four-second memorisation window, after which every card is turned face down on the main
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideAllCards();
            }
        }, 4000);

    }

    /**
     * Builds a new list on every call, in the same row-major order as grid, so index i matches
     * grid[i/3][i%3].
     */
    public final List<ImageView> getCellViews() {
        List<ImageView> cellViews = new ArrayList<>();
        cellViews.add(cell11);
        cellViews.add(cell12);
        cellViews.add(cell13);
        cellViews.add(cell21);
        cellViews.add(cell22);
        cellViews.add(cell23);
        cellViews.add(cell31);
        cellViews.add(cell32);
        cellViews.add(cell33);
        return cellViews;
    }

    // SET UP THE HASHMAP TO MAP THE SYMBOLS TO THEIR VALUES
    public final Map<Symbol, Integer> getSymbolValues() {
        Map<Symbol, Integer> values = new HashMap<Symbol, Integer>();
        values.put(Symbol.eONE, 1);
        values.put(Symbol.eTWO, 2);
        values.put(Symbol.eTHREE, 3);
        values.put(Symbol.eFOUR, 4);
        values.put(Symbol.eFIVE, 5);
        values.put(Symbol.eSIX, 6);
        values.put(Symbol.eSEVEN, 7);
        values.put(Symbol.eEIGHT, 8);
        values.put(Symbol.eNINE, 9);

        return values;
    }

    /**
     * The face-down image is set at once, while flashCell's flip is still running, and each cell
     * stays untappable for a second.
     */
    public final void hideAllCards() {
        final List<ImageView> allCells = getCellViews();
        for (final ImageView cell: allCells) {
            flashCell(cell);
            cell.setImageResource(R.drawable.zero);
        }
    }

    @Override
    public void onClick(View v) {

        // Translates the tapped view's id into its cell and 1-based position. Ids not listed are
        // ignored.
        switch (v.getId()){

            case R.id.imageView11:
                revealCell (cell11,1, 1);
               break;
            case R.id.imageView12:
                revealCell (cell12,1,2);
                break;
            case R.id.imageView13:
                revealCell ( cell13,1,3);
                break;
            case R.id.imageView21:
                revealCell (cell21,2,1);
                break;
            case R.id.imageView22:
                revealCell (cell22,2,2);
                break;
            case R.id.imageView23:
                revealCell (cell23,2,3);
                break;
            case R.id.imageView31:
                revealCell (cell31,3,1);
                break;
            case R.id.imageView32:
                revealCell (cell32,3,2);
                break;
            case R.id.imageView33:
                revealCell (cell33,3,3);
                break;
            default:
                break;
        }
    }




    public final void revealCell(ImageView cellView, int row, int col) {
        // GET THE STATE IN THE CUES VALUE FOR THE CELL PRESSED
        final Symbol state = grid[row - 1][col - 1];
        Log.d("State in click", state.toString());
        // PROVIDE A BIT OF FEEDBACK TO THE USER
        flashCell(cellView);

        //   GET THE IMAGE YOU CAN SHOW TO THE USER FOR THIS STATE
        int imageResource = symbolImages.get(state);
        cellView.setImageResource(imageResource);

        // EVALUATE WHETHER THEY HAVE GOTTEN THE CUE CORRECTLY
        boolean correctSelection = false;
        // The Integer is unboxed for the comparison. For example, with nextValue 3, tapping eTHREE
        // succeeds and nextValue becomes 4. Tapping an already found card again has a rank below
        // nextValue, so it counts as a miss.
        if (getSymbolValues().get(state) == nextValue) {
            Log.d("MAP OK", ""+ getSymbolValues().get(state));
            correctSelection = true;
            nextValue += 1;
        }
        // On a miss, hideAllCards overwrites even the image just revealed and flips the tapped
        // cell a second time. The player restarts from rank 1.
        if (!correctSelection) {
            matchStreak = 0;
            nextValue = 1;
            tryCount++;

           triesLabel.setText("NUMBER OF YOUR TRY IS " + tryCount);
           hideAllCards();
            } else {
            matchStreak += 1;
            // Because a miss resets matchStreak, 9 can only be reached by tapping ranks 1 through
            // 9 in order within one try.
            if (matchStreak  == 9) {
                //THE GAME IS OVER AND THE PLAYER HAS WON
                //PROMPT THEM TO PLAY AGAIN
                AlertDialog winAlert = new AlertDialog.Builder(this)
                        .setTitle("You Win!")
                        .setCancelable(false)
                        .setMessage("You completed the game in " + tryCount + " moves")
                        .setPositiveButton("Start over", new RestartListener(this))
                        .setNegativeButton("Go to the menu", new MenuListener(this))
                        .create();
                winAlert.show();
            }
       }
    }

    /**
     * Clicks are disabled for 1000 ms so taps during the flip are ignored. The animation rotates 0
     * to 360 degrees over 1000 ms with one repeat, so it runs about 2000 ms and the cell becomes
     * tappable again halfway through.
     */
    public final void flashCell(final ImageView view){

        view.setClickable(false);       // TURN OFF CLICKLISTENER

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // TURN ON CLICKLISTENER
                view.setClickable(true);
            }
        }, 1000);

        ObjectAnimator flipper = ObjectAnimator.ofFloat(view,
                View.ROTATION_X, 0f, 360f);
        flipper.setDuration(1000);
        flipper.setRepeatCount(1);
        flipper.setInterpolator(new AccelerateDecelerateInterpolator());
        flipper.start();
    }
    /**
     * Declaration order does not drive the game. Ranks come from getSymbolValues and images from
     * symbolImages.
     */
    public enum Symbol {
        eONE,
        eTWO,
        eTHREE,
        eFOUR,
        eFIVE,
        eSIX,
        eSEVEN,
        eEIGHT,
        eNINE,
    }
    /**
     * Filled in onCreate and only read afterwards, by revealCell, using 0-based indices.
     */
    public Symbol[][] grid;
}
