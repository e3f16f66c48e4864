/*
 * getLayoutId names the layout resource, and the other methods concern the views inside it.
 */
package app.nativelayout;

/**
 * The layout of a MAX native ad and the ids of the views its binder fills.
 */
public interface NativeLayoutSpec {
    int getLayoutId();

    int getMediaViewId();

    void titleViewId();

    void bodyViewId();

    void advertiserViewId();

    void iconViewId();

    void optionsViewId();

    void callToActionViewId();
}
