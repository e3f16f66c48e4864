/*
 * Inflates the native_ad_with_media5 card and checks each required child view in order, including
 * an adChoice text view. The found views go into a NativeAdCardBindingC, which is returned inside
 * a NativeAdCardViewHolderC. A lookup that finds nothing ends the chain with an exception naming
 * the id that was checked. getScaleType gives CENTER_CROP and the lifecycle hooks are empty, so
 * the factory keeps no state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ikeyboard.theme.pink.roses.R;

import app.nativead.NativeAdBinding;
import app.nativead.NativeAdTemplate;
import app.ui.layout.NativeAdCardBindingC;

public final class NativeAdWithMedia5Factory implements NativeAdTemplate {

    @Override
    public final ImageView.ScaleType getScaleType() {
        return ImageView.ScaleType.CENTER_CROP;
    }

    @Override
    public final NativeAdBinding inflate(ViewGroup parent) {
        // attachToRoot is false, so the view gets the parent's layout params but is not added to
        // the parent.
        View itemView = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_with_media5, parent, false);
        // i is set before each lookup, so the throw below can report which view was absent.
        int i = R.id.ad_button;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(itemView, R.id.ad_button);
        if (appCompatButton != null) {
            i = R.id.adChoice;
            // Here appCompatTextView is the adChoice view. It must exist but is not passed to the
            // binding, which takes appCompatTextView2 (ad_desc) and appCompatTextView3 (ad_title)
            // instead.
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(itemView, R.id.adChoice);
            if (appCompatTextView != null) {
                i = R.id.ad_desc;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(itemView, R.id.ad_desc);
                if (appCompatTextView2 != null) {
                    i = R.id.ad_icon;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(itemView, R.id.ad_icon);
                    if (appCompatImageView != null) {
                        // The layout root must be a CardView, or this cast throws
                        // ClassCastException.
                        CardView itemView2 = (CardView) itemView;
                        i = R.id.ad_title;
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(itemView, R.id.ad_title);
                        if (appCompatTextView3 != null) {
                            i = R.id.container;
                            NativeAdView nativeAdView = (NativeAdView) ViewBindings.findChildViewById(itemView, R.id.container);
                            if (nativeAdView != null) {
                                i = R.id.mediaGroup;
                                // mediaGroup, and rlAd below, are checked only for presence;
                                // neither reaches the binding.
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(itemView, R.id.mediaGroup);
                                if (constraintLayout != null) {
                                    i = R.id.media_view;
                                    MediaView mediaView = (MediaView) ViewBindings.findChildViewById(itemView, R.id.media_view);
                                    if (mediaView != null) {
                                        i = R.id.rlAd;
                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(itemView, R.id.rlAd);
                                        if (relativeLayout != null) {
                                            NativeAdCardBindingC nativeAdCardBindingC = new NativeAdCardBindingC(itemView2, appCompatButton, appCompatTextView2, appCompatImageView, appCompatTextView3, nativeAdView, mediaView);
                                            return new NativeAdCardViewHolderC(nativeAdCardBindingC);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup. With adChoice missing, i equals R.id.adChoice, so the
        // message ends in id/adChoice.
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
