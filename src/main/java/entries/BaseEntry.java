/*
 * Casts whatever data the ViewEntry binding supplies to EntryModel and hands it to the subclass's
 * onBind; data of any other type throws ClassCastException.
 */
package entries;

import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import presenter.ViewEntry;

/**
 * A toolbar entry bound to an EntryModel.
 */
public abstract class BaseEntry extends ViewEntry {
    public final int type;

    public BaseEntry(int type) {
        this.type = type;
    }

    @Override
    public void onBindData(Object data) {
        onBind((EntryModel) data);
    }

    public abstract void onBind(EntryModel entry);
}
