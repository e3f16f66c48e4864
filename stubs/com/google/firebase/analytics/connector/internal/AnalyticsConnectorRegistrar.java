// Stand-in for Firebase's AnalyticsConnectorRegistrar: the connector it makes for the app's context is
// the (in-memory) FirebaseAnalytics stand-in.
package com.google.firebase.analytics.connector.internal;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.components.ComponentContainer;

public final class AnalyticsConnectorRegistrar {
    public static Object _lambda$getComponents$0(ComponentContainer container) {
        return FirebaseAnalytics.getInstance(container.get(Context.class));
    }
}
