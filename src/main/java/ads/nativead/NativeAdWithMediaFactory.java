/*
 * Inflates the native_ad_with_media card, checks its required child views one by one, and wraps
 * them in a NativeAdCardBindingE held by a NativeAdCardViewHolderE. The first view that cannot be
 * found aborts inflation with an exception naming its id. Scale type is CENTER_CROP and the
 * lifecycle hooks do nothing, so the factory holds no state and can be reused.
 */
package ads.nativead;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ikeyboard.theme.pink.roses.R;

import app.nativead.NativeAdBinding;
import app.nativead.NativeAdTemplate;
import app.ui.layout.NativeAdCardBindingE;

public final class NativeAdWithMediaFactory implements NativeAdTemplate {

    @Override
    public final ImageView.ScaleType getScaleType() {
        return ImageView.ScaleType.CENTER_CROP;
    }

    @Override
    public final NativeAdBinding inflate(ViewGroup parent) {
        // attachToRoot is false, so the view takes the parent's layout params but is left for the
        // caller to add.
        View itemView = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_with_media, parent, false);
        // i always holds the id under check, so a failed lookup leaves it pointing at the missing
        // view for the message below.
        int i = R.id.ad_button;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(itemView, R.id.ad_button);
        if (appCompatButton != null) {
            i = R.id.ad_desc;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(itemView, R.id.ad_desc);
            if (appCompatTextView != null) {
                i = R.id.ad_icon;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(itemView, R.id.ad_icon);
                if (appCompatImageView != null) {
                    // The layout root must be a CardView, or this cast throws ClassCastException.
                    CardView itemView2 = (CardView) itemView;
                    i = R.id.ad_title;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(itemView, R.id.ad_title);
                    if (appCompatTextView2 != null) {
                        i = R.id.container;
                        NativeAdView nativeAdView = (NativeAdView) ViewBindings.findChildViewById(itemView, R.id.container);
                        if (nativeAdView != null) {
                            i = R.id.media_view;
                            MediaView mediaView = (MediaView) ViewBindings.findChildViewById(itemView, R.id.media_view);
                            if (mediaView != null) {
                                i = R.id.rlAd;
                                // rlAd must be present, yet it is not passed into the binding.
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(itemView, R.id.rlAd);
                                if (relativeLayout != null) {
                                    NativeAdCardBindingE nativeAdCardBindingE = new NativeAdCardBindingE(itemView2, appCompatButton, appCompatTextView, appCompatImageView, appCompatTextView2, nativeAdView, mediaView);
                                    return new NativeAdCardViewHolderE(nativeAdCardBindingE);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. With ad_icon missing, i is R.id.ad_icon and the
        // message ends in id/ad_icon.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
    }

    @Override
    public final void onBind() {
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onRecycle() {
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onDetach() {
    }
}
