/*
 * Holds a shared Gson and a base Retrofit callback that sorts responses by HTTP status.
 * ApiCallback passes 2xx results to onSuccess. For a 4xx other than 401 that carries an error
 * body, it tries to parse the body. When that parsing fails, it formats the URL, body and status
 * into a text message and sends it to the EventSender handler as message 1001. 401, 5xx and all
 * other statuses reach no subclass hook.
 */
package net.melsatia;

import android.os.Message;
import android.text.TextUtils;

import service.ThemeService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import eventing.EventSenderProvider;

import events.EventSender;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ApiResponseHandler {
    public ThemeService service;
    public boolean enabled;

    public static final Gson GSON;

    static {
        GsonBuilder builder = new GsonBuilder();
        // Null fields are written too.
        builder.serializeNulls();
        GSON = builder.create();
    }

    /**
     * Empty target for parsing error bodies, so no fields are kept. Parsing gets through for a
     * JSON object and throws for non-empty text that is not one, which sends the report.
     */
    public static final class ErrorBody {
    }

    /**
     * INSTANCE is created when ApiHolder is first loaded; the JVM does that once and under its
     * class-initialization lock.
     */
    public static final class ApiHolder {
        public static final ApiResponseHandler INSTANCE = new ApiResponseHandler();
    }

    public abstract static class ApiCallback<T> implements Callback<T> {

        @Override
        public final void onResponse(Call<T> call, Response<T> response) {
            if (response == null) {
                new RuntimeException("Unexpected response " + response);
                return;
            }
            // raw().code() is the HTTP status of the underlying OkHttp response.
            int code = response.raw().code();
            if (code >= 200 && code < 300) {
                T body = response.body();
                onSuccess(response, body);
            } else if (code != 401) {
                if (code >= 400 && code < 500) {
                    ResponseBody errorBuilder = response.errorBody();
                    if (errorBuilder != null) {
                        String errorBodyStr = null;
                        try {
                            // string() reads the whole error body; it is kept in a variable so the
                            // catch block can include it. If reading throws, errorBodyStr stays
                            // null and the report shows "none".
                            errorBodyStr = errorBuilder.string();
                            Reader reader = new StringReader(errorBodyStr);
                            ErrorBody body = GSON.fromJson(reader, ErrorBody.class);
                        } catch (Exception e) {
                            Object url;
                            Request req = call.request();
                            if (req != null) {
                                url = req.url();
                            } else {
                                url = "unknown";
                            }

                            // Example: a 404 whose body is {bad yields "[url:<request
                            // url>][body:{bad][code:404]". A missing request gives "unknown" for
                            // the URL.
                            String pattern = "[url:%1$s][body:%2$s][code:%3$s]";
                            String text = String.format(pattern, url,
                                    TextUtils.isEmpty(errorBodyStr) ? "none" : errorBodyStr, String.valueOf(code));
                            EventSender sender = EventSenderProvider.get();
                            Message message = sender.handler.obtainMessage(1001);
                            message.obj = text;
                            sender.handler.sendMessage(message);
                        }
                        // Returns after any 4xx that had an error body, whether or not parsing
                        // succeeded.
                        return;
                    }
                } else if (code >= 500 && code < 600) {
                    // server error, ignored
                } else {
                    // unexpected error
                    RuntimeException rtException = new RuntimeException("Unexpected response " + response);
                }
            }
        }

        @Override
        public final void onFailure(Call<T> call, Throwable throwable) {
            if (throwable instanceof IOException) {
                IOException e = (IOException) throwable;
            }
        }

        /**
         * Called for 2xx only: the full Response comes first and its body second. The body can be
         * null, for instance on a 204.
         */
        public abstract void onSuccess(Response<T> body, T response);
    }
}
