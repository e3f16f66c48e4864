/*
 * Base for popups that inflate a layout once and attach it to a parent ViewGroup when shown. show
 * records the parent and calls showInternal. showInternal closes keyboard popups, inflates the
 * view and calls initViews on first use, then calls bindData, adds the view and calls onAttached.
 * hide removes the view and calls onHidden. The shown flag stops show and hide from repeating.
 */
package app.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.facebook.appevents.d_2;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import floating.FloatSettings;

public abstract class BasePopup implements Popup {
    public boolean shown = false;
    public View view;
    public ViewGroup parent;
    /**
     * Returned by isCancelable; subclasses clear it in initViews.
     */
    public boolean interactive = true;

    public abstract void initViews();

    public abstract int getLayoutId();

    @Override
    public final void onPause() {

    }

    @Override
    public final void onShown() {

    }

    public abstract void onAttached(ViewGroup rootView);

    public void onHidden() {

    }

    @Override
    public final boolean isShowing() {
        return shown;
    }

    @Override
    public final boolean isCancelable() {
        return interactive;
    }

    @Override
    public final void onPrepare() {

    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void hide() {
        if (!shown) {
            return;
        }
        // If parent or view is null, nothing is removed and shown stays true.
        if (parent != null && view != null) {
            view.clearAnimation();
            parent.removeView(view);
            shown = false;
            onHidden();
        }
    }

    public final void showInternal(d_2 data) {
        if (parent == null) {
            return;
        }
        KeyboardView keyboardView = FloatSettings.getKeyboardView();
        if (keyboardView != null) {
            keyboardView.dismissPopups();
        }

        // initViews runs once per instance, before the first bindData, so subclasses can use their
        // view fields inside bindData.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
            initViews();
        }
        bindData(data);
        // Detaches the view from any earlier parent, because addView throws for a view that
        // already has one.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parent.addView(view);
        shown = true;
        onAttached(parent);
    }

    @Override
    public final void show(@NonNull ViewGroup parent, d_2 data) {
        if (parent == null) {
            return;
        }

        if (shown) {
            return;
        }

        this.parent = parent;

        showInternal(data);
    }
}
