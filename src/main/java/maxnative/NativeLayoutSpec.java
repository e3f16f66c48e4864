/*
 * Gives every method of the parent spec a default body that calls one method declared here, so an
 * implementer writes only those seven methods.
 */
package maxnative;

/**
 * The same spec as app.nativelayout.NativeLayoutSpec under the names the max_native styles use.
 */
public interface NativeLayoutSpec extends app.nativelayout.NativeLayoutSpec {
    int getLayoutRes();

    void release();

    void prepare();

    void reset();

    void dispose();

    void bindViews();

    void recycle();

    @Override
    default int getLayoutId() {
        return getLayoutRes();
    }

    /**
     * The pairing follows declaration order: titleViewId calls release, and so on down to
     * callToActionViewId, which calls recycle.
     */
    @Override
    default void titleViewId() {
        release();
    }

    @Override
    default void bodyViewId() {
        prepare();
    }

    @Override
    default void advertiserViewId() {
        reset();
    }

    @Override
    default void iconViewId() {
        dispose();
    }

    @Override
    default void optionsViewId() {
        bindViews();
    }

    @Override
    default void callToActionViewId() {
        recycle();
    }
}
