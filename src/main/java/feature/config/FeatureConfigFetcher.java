/*
 * Fetches the remote feature list with a blocking GET and returns the "data" object of the JSON
 * reply as a string. The request goes to ServerConfig's base URL plus "v1/utils/feature_list",
 * with the app's install age in seconds as the "install_age" query parameter. It uses the shared
 * OkHttp client from RequestManager and runs on the calling thread. Settings must already be
 * registered on FeatureConfigManager, because getConfigSettings throws otherwise.
 */
package feature.config;

import android.text.TextUtils;
import android.util.Log;

import com.bralerix.request.RequestManager;
import com.bralerix.request.ServerConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import appcontext.AppContextHolder;
import util.AppUtils;

public final class FeatureConfigFetcher {

    public static String fetchFeatureConfig() throws FeatureConfigException, IOException{

        String result = null ;

        String host = null;

        if (!TextUtils.isEmpty(host)) {
            host = host;
        } else {
            // The return value is unused; the call serves as a precondition check that throws
            // NullPointerException when setConfigSettings was never called.
            FeatureConfigManager.InstanceHolder.instance.getConfigSettings();
            host = ServerConfig.getBaseUrl() + "v1/utils/feature_list";
        }
        Map<String, String> parameters = new HashMap<>();
        FeatureConfigManager.InstanceHolder.instance.getConfigSettings();
        // seconds since the stored install time, 0 when unknown
        long installAge = 0L;
        if (!TextUtils.isEmpty(AppUtils.getInstallTime(AppContextHolder.getInstance().getContext()))) {
            // The stored install time is epoch milliseconds; a non-numeric value makes parseLong
            // throw NumberFormatException. For example, 1,500,000 ms since install gives 1500
            // seconds, while a clock behind the install time gives a negative count, which leaves
            // the age at 0.
            long installTime = Long.parseLong(AppUtils.getInstallTime(AppContextHolder.getInstance().getContext()));
            int seconds = (int) ((System.currentTimeMillis() - installTime) / 1000L);
            if (seconds > 0) {
                installAge = seconds;
            }
        }
        parameters.put("install_age", String.valueOf((int) installAge));
        FeatureConfigManager.InstanceHolder.instance.getConfigSettings();
        OkHttpClient client = RequestManager.getInstance().getOkHttpClient();
        HttpUrl.Builder urlBuilder = HttpUrl.get(host).newBuilder();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        HttpUrl url = urlBuilder.build();
        if (Log.isLoggable("FC.Request", Log.VERBOSE)) {
            Log.v("FC.Request", "Request.get request url is " + url);
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.method("GET", null);
        requestBuilder.url(urlBuilder.build());
        Call call = client.newCall(requestBuilder.build());
        Response response;
        // Network failures are logged under the FC.Request tag and rethrown unchanged to the
        // caller.
        try {
            response = call.execute();
        } catch (IOException e) {
            if (Log.isLoggable("FC.Request", Log.ERROR)) {
                Log.e("FC.Request", "execute request failed", e);
            }
            throw e;
        }
        int code = response.code();
        // Any status outside 200 to 299 leaves result null, so the method returns null without
        // parsing anything.
        if (code >= 200 && code < 300) {
            result = response.body().string();
            if (Log.isLoggable("FC.Request", Log.VERBOSE)) {
                Log.v("FC.Request", "Request.get result is\n\t" + result);
            }
        } else {
            result = null;
        }
        // The body is an envelope in which errorCode must be 0; a missing code counts as -1 and
        // raises FeatureConfigException with errorMsg or "unknown". Malformed JSON returns null,
        // and a missing "data" object also yields null.
        if(!TextUtils.isEmpty(result)){
            JSONObject jsonObject = null ;
            try {
                jsonObject = new JSONObject(result) ;
                int errorCode = jsonObject.optInt("errorCode", -1);
                if (errorCode != 0) {
                    String errorMsg = jsonObject.optString("errorMsg", "unknown");
                    throw new FeatureConfigException(errorCode, errorMsg);
                }
                JSONObject data = jsonObject.optJSONObject("data");
                result = data != null ? data.toString() : null ;
            } catch (JSONException e) {
                return null ;
            }
        }
        return result ;
    }
}
