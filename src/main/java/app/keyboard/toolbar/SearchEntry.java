/*
 * Binds the toolbar search button. Each bind lays a tinted round background behind the button,
 * routes the button's clicks to this entry and subscribes the entry to the EventBus. A click that
 * is not blocked logs the tap to both EventLogger and Firebase Analytics, then posts a type-4
 * ClipboardEvent. While subscribed, type-13 events carrying an EditorInfo show or hide the entry
 * by the field's input type, and onUnbind drops the subscription.
 */
package app.keyboard.toolbar;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.keyboard.stats.KeyboardStats;
import app.keyboard.theme.ThemeManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ikeyboard.theme.pink.roses.R;
import app.analytics.EventLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.ViewEntry;
import event.ClipboardEvent;
import app.util3.ActivityLaunchers;
import util.TextUtils2;
import floating.FloatSettings;

public final class SearchEntry extends ViewEntry implements View.OnClickListener {
    public ImageView searchButton;
    /**
     * Kept so a rebind removes the overlay it added last time instead of stacking another one.
     */
    private ImageView overlayView;

    @Override
    public final void onBindData(Object o) {
        // A 34dp square, converted to pixels for the current screen density.
        int width = TextUtils2.dpToPx(parentView.getContext(), 34.0f);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, width);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        ImageView overlay = new ImageView(parentView.getContext());
        overlay.setScaleType(ImageView.ScaleType.CENTER);
        overlay.setLayoutParams(lp);
        overlay.setBackgroundResource(R.drawable.fun_entry_search_presenter_bg);
        // The tint applies only when the background resource is a GradientDrawable; otherwise the
        // drawable keeps its own colours.
        if (overlay.getBackground() instanceof GradientDrawable) {
            int color = ThemeManager.Holder.instance.getIntOrDefault("colorSuggested", 0);
            GradientDrawable gradientDrawable = (GradientDrawable) overlay.getBackground();
            gradientDrawable.setColor(color);
            // Alpha 51 of 255 is about 20% opacity, so the colorSuggested tint shows faintly
            // behind the icon.
            gradientDrawable.setAlpha(51);
        }
        if (holder.targetView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) holder.targetView;
            if (overlayView != null) {
                group.removeView(overlayView);
            }
            // Index 0 puts the overlay first in drawing order, behind the other children.
            group.addView(overlay, 0);
            overlayView = overlay;
        }
        ImageView imageView = (ImageView) holder.findHolder(R.id.entry_image_button).targetView;
        searchButton = imageView;
        imageView.setOnClickListener(this);
        holder.setVisibility(View.VISIBLE);
        // EventBus throws if the same object registers twice, so this check lets repeated binds
        // run safely.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onClick(View view) {
        // Clicks do nothing while KeyboardStats.eventBusRegistered is set or FloatSettings says to
        // block them.
        if (!KeyboardStats.eventBusRegistered && !FloatSettings.shouldBlockClick()) {
            searchButton.getContext();
            EventLogger.logEvent("keyboard_toolbar", "search_box_clk", "click", null);
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(searchButton.getContext());
            Bundle bundle = new Bundle();
            bundle.putString("layout", "keyboard_toolbar");
            bundle.putString("item", "search_box_clk");
            bundle.putString("operate_type", "click");
            firebaseAnalytics.logEvent("search_box_clk", bundle);
            ActivityLaunchers.clearZalleRioSelectorBarMark();
            EventBus.getDefault().post(new ClipboardEvent(4, null));
        }
    }

    @Override
    public final void onUnbind() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClipboardEvent clipboardEvent) {
        if (clipboardEvent.type == 13) {
            Object obj = clipboardEvent.data;
            if (obj instanceof EditorInfo) {
                // Hide the search entry for password fields
                if (((EditorInfo) obj).inputType == 18) {
                    holder.setVisibility(View.GONE);
                } else {
                    holder.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
