/*
 * OkHttp interceptor that rebuilds each outgoing request before passing it down the chain. It
 * appends a "sign" query parameter and a User-Agent header, each only when its value is non-empty.
 */
package app.repository;

import android.text.TextUtils;

import okhttp3.internal.http.RealInterceptorChain;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class SignInterceptor implements Interceptor {

    public final String sign;

    public final String userAgent;

    public SignInterceptor(String sign, String userAgent) {
        this.sign = sign;
        this.userAgent = userAgent;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        Request.Builder requestBuilder = request.newBuilder();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        // A null or empty sign or userAgent is skipped. With both empty, the request goes on with
        // its original URL and headers. addHeader appends, so a request that already has a
        // User-Agent ends up with two values.
        if (!TextUtils.isEmpty(sign)) {
            urlBuilder.addQueryParameter("sign", sign);
        }
        if (!TextUtils.isEmpty(userAgent)) {
            requestBuilder.addHeader("User-Agent", userAgent);
        }
        // The rebuilt URL has to be set on the request builder, because the builder still holds
        // the original URL.
        requestBuilder.url(urlBuilder.build());
        return realChain.proceed(requestBuilder.build());
    }
}
