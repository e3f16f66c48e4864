package app.nativead;

import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Map;

/**
 * Describes a native ad layout: how to inflate it into a container, the media scale type,
 * lifecycle hooks, and ad request options whose defaults are given here. Implementations are found
 * through the static registry, keyed by oid.
 */
public interface NativeAdTemplate {
    NativeAdBinding inflate(ViewGroup container);
    ImageView.ScaleType getScaleType();
    void onBind();
    void onShow();
    void onHide();
    void onRecycle();
    void onDetach();

    default boolean isStartMuted() {
        return false;
    }

    default boolean isReturnUrlsForImageAssets() {
        return false;
    }

    default int getMediaAspectRatio() {
        return 0;
    }

    default boolean isRequestMultipleImages() {
        return false;
    }

    default int getAdChoicesPlacement() {
        return 1;
    }

    /**
     * The map is a static field, so it is shared process-wide and stays null until assigned;
     * NativeAdBinder treats null the same as having no template.
     */
    final class TemplateRegistry {
        public static final TemplateRegistry INSTANCE = new TemplateRegistry();
        // Templates keyed by oid.
        public static Map<String, ? extends NativeAdTemplate> templates;
    }
}
