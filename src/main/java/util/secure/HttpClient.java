/*
 * Sends blocking HTTP requests through HttpURLConnection: post uploads a raw byte body and returns
 * the status code, and get returns the response text. Both first append the QueryParams entries to
 * the URL, using '&' if the URL already holds a '?' and '?' otherwise. Both log under the
 * kk.Request tag, and neither throws on failure: post answers -1 and get answers null.
 */
package util.secure;

import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class HttpClient {
    /**
     * Returns -1 without connecting when data is null or the url is empty; once those checks pass,
     * params must be non-null.
     */
    public final static int post(String url, QueryParams params, @Nullable byte[] data) {
        if (data != null) {
            if (!url.isEmpty()) {
                if (params.params.size() > 0) {
                    url = url.concat(url.contains("?") ? "&" : "?");
                    StringBuilder sb = new StringBuilder(url);
                    sb.append(params.toQueryString());
                    url = sb.toString();
                }
                // Level 2 is Log.VERBOSE, so the URL is logged only when verbose logging is on for
                // this tag.
                if (Log.isLoggable("kk.Request", 2)) {
                    Log.v("kk.Request", String.format("Request->post url[%1$s]", url));
                }
                BufferedReader reader = null;
                DataOutputStream outStream = null;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) (new URL(url)).openConnection();
                    // Only the read timeout is set, so the connect timeout stays at the
                    // connection's default.
                    conn.setReadTimeout(15000);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setUseCaches(false);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("connection", "keep-alive");
                    conn.setRequestProperty("Charsert", "UTF-8");
                    conn.setRequestProperty("Content-Type", "application/octet-stream");
                    outStream = new DataOutputStream(conn.getOutputStream());
                    outStream.write(data);
                    outStream.flush();
                    // The body is read only to log it; readLine drops the line breaks, so logged
                    // lines run together.
                    final int statusCode = conn.getResponseCode();
                    // For an HTTP error status getInputStream throws, and the catch then makes
                    // post return -1 instead of that status.
                    reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder strBuilder = new StringBuilder();
                    String szBuf = null;
                    while ((szBuf = reader.readLine()) != null) {
                        strBuilder.append(szBuf);
                    }
                    if (Log.isLoggable("kk.Request", 2)) {
                        Log.v("kk.Request", String.format("Request->Post url[%1$s]%n\tresponse[%2$s]", url, strBuilder.toString()));
                    }
                    return statusCode;
                } catch (Exception e) {
                    e.printStackTrace();
                    return -1;
                } finally {
                    try {
                        if (reader != null)
                            reader.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (outStream != null)
                            outStream.close();
                    } catch (Exception e) {
                    }
                    try {
                        if (conn != null)
                            conn.disconnect();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Blocks for up to 30 s to connect and 50 s per read, so it must run off the main thread;
     * params must be non-null.
     */
    @Nullable
    @WorkerThread
    public final static String get(String url, QueryParams params) {
        if (params.params.size() > 0) {
            url = url.concat(url.contains("?") ? "&" : "?");
            StringBuilder sb = new StringBuilder(url);
            sb.append(params.toQueryString());
            url = sb.toString();
        }
        if (Log.isLoggable("kk.Request", 2)) {
            Log.v("kk.Request", String.format("Request->get url[%1$s]", url));
        }
        BufferedReader reader = null;
        try {
            URL realUrl = new URL(url);
            // 打开和URL之间的连接
            URLConnection connection = realUrl.openConnection();
            // 设置通用的请求属性
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(50 * 1000);
            // 建立实际的连接
            connection.connect();
            // 定义 BufferedReader输入流来读取URL的响应
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            StringBuilder result = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                // Every line is preceded by a newline, so a non-empty body comes back with a
                // leading newline and an empty body comes back as an empty string.
                result.append("\n");
                result.append(line);
            }
            return result.toString();
        } catch (Exception e) {
            // Any failure, including an HTTP error status, ends with null; it is logged only when
            // verbose logging is on.
            if (Log.isLoggable("kk.Request", 2)) {
                Log.e("kk.Request", String.format("Request->get exception url[%1$s]", url), e);
            }
        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (IOException e2) {
            }
        }
        return null;
    }

    /**
     * Collects name/value pairs for a query string. A repeated name overwrites the earlier value,
     * and HashMap iteration gives no fixed parameter order.
     */
    public final static class QueryParams {
        public HashMap params = new HashMap();

        public final QueryParams add(String name, String value) {
            params.put(name, value);
            return this;
        }

        public final String toQueryString() {
            StringBuilder sb = new StringBuilder();
            int index = 0;
            for (Object entry : params.entrySet()) {
                if (index > 0) {
                    sb.append("&");
                }
                Map.Entry entry2 = (Map.Entry) entry;

                try {
                    // URLEncoder with UTF-8 escapes reserved characters and turns spaces into '+',
                    // so 'a b' becomes 'a+b'.
                    sb.append(URLEncoder.encode((String) entry2.getKey(), "UTF-8"));
                    sb.append("=");
                    sb.append(URLEncoder.encode((String) entry2.getValue(), "UTF-8"));
                } catch (Exception ex) {
                    if (Log.isLoggable("AgentService", 2)) {
                        Log.e("AgentService", "url encode failed!", ex);
                    }
                }
                index++;
            }
            return sb.toString();
        }
    }
}
