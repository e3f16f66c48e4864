// Stand-in for the Facebook SDK's GraphRequest in the R8 form the app's merged classes call (companion m,
// a defaults mask, d() to run); d() hands on to the served com.facebook.GraphRequest.
package app.support;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.HttpMethod;

public final class GraphRequest {
    public static final Object m = com.facebook.GraphRequest.Companion;

    private final com.facebook.GraphRequest request;

    public GraphRequest(AccessToken token, String path, Bundle parameters, HttpMethod method,
            com.facebook.GraphRequest.Callback callback, int defaultsMask) {
        // Ignores defaultsMask, so masked arguments pass through as given instead of taking their
        // defaults.
        request = new com.facebook.GraphRequest(token, path, parameters, method, callback);
    }

    public void d() {
        request.executeAsync();
    }
}
