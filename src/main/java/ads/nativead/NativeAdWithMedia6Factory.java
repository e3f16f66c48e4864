/*
 * Inflates the native_ad_with_media6 card and confirms, in a fixed order, that each required child
 * view is present. The views are wrapped in a NativeAdCardBindingD and returned in a
 * NativeAdCardViewHolderD. The first absent view ends inflation with an exception naming its id,
 * because i is updated before every lookup. Scale type is CENTER_CROP and all lifecycle hooks are
 * empty, so one stateless instance can inflate any number of cards.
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
import app.ui.layout.NativeAdCardBindingD;

public final class NativeAdWithMedia6Factory implements NativeAdTemplate {

    @Override
    public final ImageView.ScaleType getScaleType() {
        return ImageView.ScaleType.CENTER_CROP;
    }

    @Override
    public final NativeAdBinding inflate(ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params; the returned view is
        // not yet in the hierarchy.
        View itemView = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_with_media6, parent, false);
        int i = R.id.ad_button;
        // findChildViewById is generic, so the target type is inferred from the variable and no
        // cast is written. A view of another type still fails with ClassCastException at this
        // assignment.
        AppCompatButton adButton = ViewBindings.findChildViewById(itemView, R.id.ad_button);
        if (adButton != null) {
            i = R.id.adChoice;
            // adChoice must exist, but it is not one of the views passed into the binding.
            AppCompatTextView adChoice = ViewBindings.findChildViewById(itemView, R.id.adChoice);
            if (adChoice != null) {
                i = R.id.ad_desc;
                AppCompatTextView adBody = ViewBindings.findChildViewById(itemView, R.id.ad_desc);
                if (adBody != null) {
                    i = R.id.ad_icon;
                    AppCompatImageView adIcon = ViewBindings.findChildViewById(itemView, R.id.ad_icon);
                    if (adIcon != null) {
                        // The root of the inflated layout is used as the card container and must
                        // be a CardView for this cast to succeed.
                        CardView adContainer = (CardView) itemView;
                        i = R.id.ad_title;
                        AppCompatTextView adHeadline = ViewBindings.findChildViewById(itemView, R.id.ad_title);
                        if (adHeadline != null) {
                            i = R.id.container;
                            NativeAdView unifiedAdView = ViewBindings.findChildViewById(itemView, R.id.container);
                            if (unifiedAdView != null) {
                                i = R.id.mediaGroup;
                                // mediaContainer (mediaGroup) and headerBg (rlAd) are checked only
                                // for presence and are not stored in the binding.
                                ConstraintLayout mediaContainer = ViewBindings.findChildViewById(itemView, R.id.mediaGroup);
                                if (mediaContainer != null) {
                                    i = R.id.media_view;
                                    MediaView mediaView = ViewBindings.findChildViewById(itemView, R.id.media_view);
                                    if (mediaView != null) {
                                        i = R.id.rlAd;
                                        RelativeLayout headerBg = ViewBindings.findChildViewById(itemView, R.id.rlAd);
                                        if (headerBg != null) {
                                            NativeAdCardBindingD binding =
                                                    new NativeAdCardBindingD(
                                                            adContainer,
                                                            adButton,
                                                            adBody,
                                                            adIcon,
                                                            adHeadline,
                                                            unifiedAdView,
                                                            mediaView
                                                    );
                                            return new NativeAdCardViewHolderD(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null. If the media view were missing, i would be
        // R.id.media_view and the message would end in id/media_view.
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
