/*
 * Holds just the content kind, a public field that starts as null.
 */
package funpanel;

import com.bralerix.inputmethod.keyboard.ui.model.fun.FunModel;

/**
 * The keyboard's fun panel (emoji, emoticons, stickers) and the kind of content it shows.
 */
public class FunPanel {
    public FunModel.FunType funType;
}
