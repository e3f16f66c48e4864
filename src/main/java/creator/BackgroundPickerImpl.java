/*
 * Pairs the DIY editor with the theme it held when this object was built.
 */
package creator;

import app.tortaren.background.BackgroundFragment;

import com.bralerix.model.CustomTheme2;
import com.bralerix.tortaren.TortaRenActivity;

/**
 * The DIY editor's side of the background picker: the theme being edited and the editor that
 * shows a chosen image.
 */
public final class BackgroundPickerImpl implements BackgroundFragment.BackgroundPicker {
    public final TortaRenActivity editor;
    public final CustomTheme2 theme;

    public BackgroundPickerImpl(TortaRenActivity editor) {
        this.editor = editor;
        // Keeps the object editor.customTheme referred to at construction; assigning a new theme
        // to the editor later does not change this field.
        this.theme = editor.customTheme;
    }
}
