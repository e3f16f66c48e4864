/*
 * Inflates the native_ad_without_media layout and wraps it in a NativeAdWithoutMediaViewHolder for
 * the native ad code. inflate checks that the four child views exist, builds a
 * NativeAdWithoutMediaBinding from them and returns the holder. The rest of the template sets
 * CENTER_CROP scaling and leaves its lifecycle hooks empty.
 */
package ads.nativead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.ikeyboard.theme.pink.roses.R;

import app.nativead.NativeAdBinding;
import app.nativead.NativeAdTemplate;
import app.ui.layout.NativeAdWithoutMediaBinding;

/* ========== Native ad binding ========== */
public final class NativeAdWithoutMediaFactory implements NativeAdTemplate {

    public NativeAdWithoutMediaFactory() {
    }

    @Override
    public NativeAdBinding inflate(ViewGroup parent) {
        // attachToRoot is false, so the caller must add the holder's root to the parent itself;
        // the layout's root must be a NativeAdView, or the next cast throws.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_without_media, parent, false);
        NativeAdView nativeAdView = (NativeAdView) view;
        // i always holds the ID being looked up, so the exception below names the first missing
        // view: if bodyTV is present but ctaTV is absent, the message ends with the resource name
        // of ctaTV.
        int i = R.id.bodyTV;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.bodyTV);
        if (textView != null) {
            i = R.id.ctaTV;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.ctaTV);
            if (textView2 != null) {
                i = R.id.iconIV;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iconIV);
                if (imageView != null) {
                    i = R.id.titleTV;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.titleTV);
                    if (textView3 != null) {
                        // The same NativeAdView is passed twice, as both the root and the ad view.
                        NativeAdWithoutMediaBinding binding = new NativeAdWithoutMediaBinding(nativeAdView, nativeAdView, textView, textView2, imageView, textView3);
                        return new NativeAdWithoutMediaViewHolder(binding);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ImageView.ScaleType getScaleType() {
        return ImageView.ScaleType.CENTER_CROP;
    }

    @Override
    public void onBind() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onRecycle() {
    }

    @Override
    public void onDetach() {
    }
}
