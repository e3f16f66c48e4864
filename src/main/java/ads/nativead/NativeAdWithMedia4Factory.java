/*
 * Inflates the native_ad_with_media4 layout, whose root is a FrameLayout, and checks its required
 * child views in order. The found views are packed into a NativeAdFrameBinding and returned in a
 * NativeAdFrameViewHolder. A missing view stops the chain, and the exception names the id that was
 * being checked. Scale type is CENTER_CROP and the lifecycle hooks are empty, so one stateless
 * instance serves every inflation.
 */
package ads.nativead;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ikeyboard.theme.pink.roses.R;

import app.nativead.NativeAdBinding;
import app.nativead.NativeAdTemplate;
import app.ui.layout.NativeAdFrameBinding;

public final class NativeAdWithMedia4Factory implements NativeAdTemplate {

    @Override
    public final ImageView.ScaleType getScaleType() {
        return ImageView.ScaleType.CENTER_CROP;
    }

    @Override
    public final NativeAdBinding inflate(ViewGroup parent) {
        // attachToRoot is false, so the parent supplies layout params but does not receive the
        // view; the caller must add it.
        View itemView = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_with_media4, parent, false);
        // i is updated before each lookup, so after any failed check it still names the view that
        // was missing.
        int i = R.id.ad_button;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(itemView, R.id.ad_button);
        if (appCompatButton != null) {
            i = R.id.ad_desc;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(itemView, R.id.ad_desc);
            if (appCompatTextView != null) {
                i = R.id.ad_icon;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(itemView, R.id.ad_icon);
                if (appCompatImageView != null) {
                    // This layout's root must be a FrameLayout, not a CardView as in the sibling
                    // factories; the root is passed twice below, once as the root and once as the
                    // fifth argument.
                    FrameLayout itemView2 = (FrameLayout) itemView;
                    i = R.id.ad_title;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(itemView, R.id.ad_title);
                    if (appCompatTextView2 != null) {
                        i = R.id.container;
                        NativeAdView nativeAdView = (NativeAdView) ViewBindings.findChildViewById(itemView, R.id.container);
                        if (nativeAdView != null) {
                            i = R.id.mediaGroup;
                            // mediaGroup and rlAd are required to exist but are not handed to the
                            // binding.
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(itemView, R.id.mediaGroup);
                            if (constraintLayout != null) {
                                i = R.id.media_view;
                                MediaView mediaView = (MediaView) ViewBindings.findChildViewById(itemView, R.id.media_view);
                                if (mediaView != null) {
                                    i = R.id.rlAd;
                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(itemView, R.id.rlAd);
                                    if (relativeLayout != null) {
                                        NativeAdFrameBinding nativeAdFrameBinding = new NativeAdFrameBinding(itemView2, appCompatButton, appCompatTextView, appCompatImageView, itemView2, appCompatTextView2, nativeAdView, mediaView);
                                        return new NativeAdFrameViewHolder(nativeAdFrameBinding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup. If rlAd were the missing view, i would be R.id.rlAd
        // and the message would end in id/rlAd.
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
