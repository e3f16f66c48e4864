/*
 * Returns whatever OkHttpClient the RequestManager singleton holds.
 */
package network;

import com.bralerix.request.RequestManager;

import okhttp3.OkHttpClient;

public final class HttpClientProvider {

    public static OkHttpClient getClient() {
        return RequestManager.getInstance().getOkHttpClient();
    }
}
