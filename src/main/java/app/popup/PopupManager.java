/*
 * Keeps at most one popup on screen through a lazily created singleton. show first hides the
 * current popup. It then reuses the last hidden popup if it has the requested class and is still
 * reachable, or builds a new one with its no-argument constructor. It calls onPrepare and shows
 * the popup in the floating popup container. Hidden popups are held weakly, so the garbage
 * collector may discard them.
 */
package app.popup;

import androidx.annotation.Nullable;

import com.facebook.appevents.d_2;

import util.Logger2;

import java.lang.ref.WeakReference;

import floating.FloatSettings;

public final class PopupManager {

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    public static volatile PopupManager instance;

    //当前弹窗，弹窗展示的时候，current才会指向当前弹窗，当弹窗dismiss的时候，current会置为null。
    //之后再show新的弹窗，会关闭current中的弹窗
    //current的存在，保证最多只有一个弹窗展示在界面上。
    public Popup current;

    //保留一个关闭的弹窗的弱引用以便在show的时候不用重新创建弹窗。
    public WeakReference<Popup> previous;

    public static PopupManager getInstance() {
        if (instance == null) {
            synchronized (PopupManager.class) {
                if (instance == null) {
                    instance = new PopupManager();
                }
            }
        }
        return instance;
    }

    public final void dismissCurrent() {
        // Locks the class object, as show does; Java monitors are reentrant, so show can call this
        // while already holding the lock.
        synchronized (PopupManager.class) {
            if (current != null) {
                current.hide();
                previous = new WeakReference<>(current);
                current = null;
            }
        }
    }

    public final boolean isShowing() {
        return current != null && current.isShowing();
    }

    public final void show(Class c, @Nullable d_2 data) {
        synchronized (PopupManager.class) {
            //先dismiss当前window.
            dismissCurrent();

            Object instance;
            //查看当前缓存，如果类型相同，优先使用缓存。
            if (previous != null && previous.get() != null && previous.get().getClass() == c) {
                instance = previous.get();
            } else {
                try {
                    // Requires an accessible no-argument constructor; if construction fails, the
                    // error is logged and current stays null.
                    instance = c.newInstance();
                } catch (Exception e) {
                    Logger2.log(e);
                    return;
                }
            }
            // A class that builds but is not a Popup throws here, after the previous popup has
            // already been dismissed.
            if (!(instance instanceof Popup)) {
                throw new RuntimeException("class must be KeyboardPop");
            }
            current = (Popup) instance;
            current.onPrepare();
            current.show(FloatSettings.getPopupContainer(), data);
        }
    }
}
