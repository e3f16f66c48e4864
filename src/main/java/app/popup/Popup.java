package app.popup;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.facebook.appevents.d_2;

/**
 * 弹窗接口。
 */
public interface Popup {

    /**
     * 展示弹窗，若parent为null或者已经展示则不重复展示。
     *
     * @param parent parent view.
     * @param data   the data of popup.
     */
    void show(ViewGroup parent, d_2 data);

    /**
     * 隐藏弹窗
     */
    void hide();

    /**
     * 弹窗是否已经展示
     *
     * @return 是否已经展示
     */
    boolean isShowing();

    /**
     * False means the popup should close only through its own controls.
     */
    boolean isCancelable();

    void onShown();

    /**
     * Called by the popup manager right before {@link #show(ViewGroup, d_2)}.
     */
    void onPrepare();

    void onDestroy();

    void onPause();

    void onDetach();

    /**
     * Called while showing, after the popup view has been inflated.
     */
    void bindData(@Nullable d_2 data);
}
