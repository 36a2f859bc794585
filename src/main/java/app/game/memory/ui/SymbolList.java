package app.game.memory.ui;

import android.content.Context;

import com.obvelix.opennine.openpart.SecondView.Symbol;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * EACH OF THE NINE SYMBOLS ONCE, IN DECLARATION ORDER, READY TO BE SHUFFLED.
 */
public class SymbolList extends ArrayList<Symbol> {

    public SymbolList(Context context) {
        super(Arrays.asList(Symbol.values()));
    }
}
