/*
 * An OkHttp interceptor that passes the request on unchanged and swaps the response body for a
 * ProgressRequestBody, so reading the body later reports progress to the listener.
 */
package app.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class ProgressInterceptor implements Interceptor {
    public ProgressListener listener;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // The cast needs the chain to be OkHttp's RealInterceptorChain; any other Chain
        // implementation throws ClassCastException here.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Response response = realChain.proceed(realChain.request());
        Response.Builder builder = response.newBuilder();
        builder.body(new ProgressRequestBody(response.body(), listener));

        return builder.build();
    }

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }
}
