/*
 * Gives each grid position the span its FunItemModel reports, from a copy of the list taken at
 * construction; positions past the end get 0.
 */
package dravenex;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bralerix.inputmethod.keyboard.ui.model.fun.FunItemModel;

import java.util.ArrayList;
import java.util.List;

public final class FunSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ArrayList items;

    public FunSpanSizeLookup(List<FunItemModel> list) {
        items = new ArrayList<>(list);
    }

    @Override
    public final int getSpanSize(int i) {
        if (i >= items.size()) {
            return 0;
        }
        return ((FunItemModel) items.get(i)).getSpan();
    }
}
