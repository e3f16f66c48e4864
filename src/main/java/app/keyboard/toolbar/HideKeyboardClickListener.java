/*
 * Click handler that asks the running LatinIME to hide its window; it does nothing when no
 * instance is set.
 */
package app.keyboard.toolbar;

import android.view.View;

import com.android.inputmethod.latin.LatinIME;

public final class HideKeyboardClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        if (LatinIME.instance != null) {
            LatinIME.instance.requestHideSelf(0);
        }
    }
}
