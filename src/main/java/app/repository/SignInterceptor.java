package app.repository;

import android.text.TextUtils;

import interceptors.RealInterceptorChain;

import java.io.IOException;

import okhttp.HttpUrl;
import okhttp.Interceptor;
import okhttp.Request;
import okhttp.Response;

/**
 * Adds the sign query parameter and the User-Agent header to every request that passes through.
 */
public final class SignInterceptor implements Interceptor {

    public final String sign;

    public final String userAgent;

    public SignInterceptor(String sign, String userAgent) {
        this.sign = sign;
        this.userAgent = userAgent;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // The cast assumes the chain is always a RealInterceptorChain; any other chain throws
        // ClassCastException.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request;
        Request.Builder requestBuilder = new Request.Builder(request);
        HttpUrl.Builder urlBuilder = request.url.newBuilder();
        // An empty or null sign leaves the URL unchanged, so no empty sign parameter is sent.
        if (!TextUtils.isEmpty(sign)) {
            urlBuilder.b("sign", sign);
        }
        if (!TextUtils.isEmpty(userAgent)) {
            requestBuilder.a("User-Agent", userAgent);
        }
        // The rebuilt URL replaces the original one even when no parameter was added.
        requestBuilder.url = urlBuilder.build();
        return realChain.proceed(requestBuilder.build());
    }
}
