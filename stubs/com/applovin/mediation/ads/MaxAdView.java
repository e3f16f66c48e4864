// Stand-in for AppLovin MAX's MaxAdView: a plain banner view; no network.
package com.applovin.mediation.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAdRevenueListener;

public final class MaxAdView extends FrameLayout {
    public MaxAdView(String adUnitId, Context context) {
        super(context);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Drops the listener, so it is never called, unlike MAX, which reports revenue for each paid
     * impression.
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void startAutoRefresh() {
    }

    public void destroy() {
        removeAllViews();
    }
}
