/*
 * Lazily creates one shared RequestManager. It holds an OkHttp client with a signing interceptor
 * and a Retrofit instance that parses JSON with Gson and delivers callbacks on the main thread.
 * Service interfaces are created from that Retrofit on first request and cached. Callback and
 * FetchListener are two ways to sort a response: Callback separates errorCode, empty-body, HTTP
 * and network failures, while FetchListener reduces everything to success or error.
 */
package com.bralerix.request;

import android.os.Handler;
import android.os.Looper;

import app.repository.SignInterceptor;
import app.repository.ThemeApi;

import com.bralerix.model.Sticker2;
import com.bralerix.model.app.ResultData;
import com.bralerix.zallerio.model.ZalleRioEntity;
import com.google.gson.Gson;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;

import java.io.IOException;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * One OkHttp client and one Retrofit instance on the server of ServerConfig, and the services
 * built on them.
 */
public final class RequestManager {
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile RequestManager instance;

    public final OkHttpClient okHttpClient;
    public final Retrofit retrofit;
    private Api api;
    private StickerService stickerService;
    private ThemeService themeService;
    private ThemeApi themeApi;

    private RequestManager() {
        // Every request passes through SignInterceptor, which is given null and the http.agent
        // system property.
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new SignInterceptor(null, System.getProperty("http.agent")))
                .build();
        // The base url always ends in a slash, as Retrofit requires, and the relative paths in the
        // @GET annotations resolve under it. Callbacks from enqueue are posted to the main looper,
        // so Callback and FetchListener methods run on the UI thread.
        retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
    }

    public static RequestManager getInstance() {
        // Checked once without the lock and again inside it, so two threads racing here still
        // create only one instance.
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Each service getter creates its proxy on the first call and caches it. The getters are
     * synchronized on this instance, so concurrent first calls create the proxy only once.
     */
    public synchronized Api getApi() {
        if (api == null) {
            api = retrofit.create(Api.class);
        }
        return api;
    }

    public synchronized StickerService stickerService() {
        if (stickerService == null) {
            stickerService = retrofit.create(StickerService.class);
        }
        return stickerService;
    }

    public synchronized ThemeService getThemeService() {
        if (themeService == null) {
            themeService = retrofit.create(ThemeService.class);
        }
        return themeService;
    }

    public synchronized ThemeApi getThemeApi() {
        if (themeApi == null) {
            themeApi = retrofit.create(ThemeApi.class);
        }
        return themeApi;
    }

    public interface Api {
        @GET("v1/api/sticker/list")
        Call<ResultData<Sticker2.Stickers>> getStickers(@Query("pageNum") int page, @Query("pageSize") int size);

        @GET("v1/api/coolfont/list")
        Call<ResultData<ZalleRioEntity>> fetchCoolFonts(@Query("type") String type);

        @GET("v1/api/sound/list")
        Call<ResultData<Sound>> getSounds();
    }

    public interface StickerService {
        @GET("v1/api/sticker/groups")
        Call<ResultData<Sticker2.Stickers>> getStickerGroups(@Query("pageNum") int page, @Query("pageSize") int size, @Query("lang") String lang);
    }

    public interface ThemeService {
        @GET("v1/api/theme/list")
        Call<ResultData<ThemeList>> getThemeList(@Query("category") String category);
    }

    public enum Error {
        RESULT_ERROR
    }

    /**
     * Sorts a response out: a body with errorCode 0 goes to onSuccess, an empty body to onEmpty,
     * another errorCode to onError, an HTTP error to onServerError, a failed call to
     * onNetworkError or onUnexpectedError.
     */
    public abstract static class Callback<T> implements retrofit2.Callback<T> {

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // A non-2xx status is handled first: the body is not read, and onServerError gets the
            // HTTP status message.
            if (!response.isSuccessful()) {
                onServerError(response, response.message());
                return;
            }
            T body = response.body();
            // The checks run in this order: a null body, then a ResultData with a nonzero
            // errorCode. For example, errorCode 3 reaches onError with its errorMsg, or "" when
            // errorMsg is null. Bodies of other types skip the errorCode test and go straight to
            // onSuccess.
            if (body == null) {
                onEmpty(response);
            } else if (body instanceof ResultData && ((ResultData<?>) body).errorCode != 0) {
                String message = ((ResultData<?>) body).errorMsg;
                onError(Error.RESULT_ERROR, message != null ? message : "");
            } else {
                onSuccess(response, body);
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // An IOException goes to onNetworkError; any other Throwable goes to
            // onUnexpectedError.
            if (t instanceof IOException) {
                onNetworkError((IOException) t);
            } else {
                onUnexpectedError(t);
            }
        }

        /**
         * Every handler has a default. onSuccess does nothing, onServerError and onEmpty go to
         * onFailure(Response), and every failure path ends in handleError, so overriding
         * handleError alone catches all failures.
         */
        public void onSuccess(Response<T> response, Object body) {
        }

        public void onError(Error error, String message) {
            handleError();
        }

        public void onServerError(Response<T> response, String message) {
            onFailure(response);
        }

        public void onEmpty(Response<T> response) {
            onFailure(response);
        }

        /**
         * An overload taking the Response, separate from retrofit's onFailure(Call, Throwable)
         * above.
         */
        public void onFailure(Response<T> response) {
            handleError();
        }

        public void onNetworkError(IOException e) {
            handleError();
        }

        public void onUnexpectedError(Throwable t) {
            handleError();
        }

        public void handleError() {
        }
    }

    /**
     * A fetch that either succeeds with a body or fails, whatever the reason.
     */
    public abstract static class FetchListener<T> implements retrofit2.Callback<T> {

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            T body = response.body();
            // Only a 2xx status with a non-null body counts. A ResultData errorCode is not
            // checked, so a body with errorCode 3 still reaches onSuccess.
            if (response.isSuccessful() && body != null) {
                onSuccess(response, body);
            } else {
                onError();
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            onError();
        }

        public abstract void onSuccess(Response<T> response, Object body);

        public abstract void onError();
    }
}
