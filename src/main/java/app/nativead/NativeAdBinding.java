/*
 * Exposes the views of one inflated native ad layout, plus toggles for its loading and content
 * states. NativeAdBinder reads these views and fills them in order.
 */
package app.nativead;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public interface NativeAdBinding {
    View getRoot();
    NativeAdView getNativeAdView();
    MediaView getMediaView();
    TextView getHeadlineView();
    TextView getBodyView();
    TextView getCallToActionView();
    ImageView getIconView();

    void hideLoading();
    void hideContent();
    void showContent();
    void clearViews();
}
