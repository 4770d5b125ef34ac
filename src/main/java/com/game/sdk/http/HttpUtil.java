/*
 * Every server call in the SDK goes through post. It builds a JSON body from key/value pairs,
 * sends it on a pool thread and hands back the parsed answer or an error text on the main thread.
 * getUrl builds the address from SdkNativeConfig and appends the call name.
 */
package com.game.sdk.http;

import android.os.AsyncTask;

import com.game.sdk.log.SdkLog;
import com.game.sdk.so.SdkNativeConfig;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Posts JSON to the SDK server off the main thread and answers on it. */
public class HttpUtil {

    public interface Callback {
        void onSuccess(JSONObject data);

        void onFail(String msg);
    }

    public static String getUrl(String name) {
        // With config_use_url_type "1" the host is config_pre_url followed by config_url; any
        // other value, such as the "0" the tests set, uses config_ip.
        String host = "1".equals(SdkNativeConfig.config_use_url_type)
                ? SdkNativeConfig.config_pre_url + SdkNativeConfig.config_url : SdkNativeConfig.config_ip;
        return SdkNativeConfig.schema + host + SdkNativeConfig.config_suffix_url + name;
    }

    public static void post(final String name, final Callback callback, final Object... params) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... voids) {
                try {
                    JSONObject body = new JSONObject();
                    // params alternate key and value. A trailing key without a value is dropped,
                    // so three params give one pair, and a key that is not a String ends in
                    // onFail.
                    for (int i = 0; i + 1 < params.length; i += 2) {
                        body.put((String) params[i], params[i + 1]);
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(getUrl(name)).openConnection();
                    // Ten seconds each to connect and to read.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    boolean ok = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
                    try (InputStream in = ok ? conn.getInputStream() : conn.getErrorStream()) {
                        JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                        // A non-200 answer still has its body parsed, but only its msg text is
                        // passed on as the failure.
                        return ok ? answer : answer.optString("msg");
                    }
                } catch (Exception e) {
                    SdkLog.e("request " + name + " failed: " + e);
                    // Any failure, including an unreadable body, reaches onFail as its text.
                    return e.toString();
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result instanceof JSONObject) {
                    callback.onSuccess((JSONObject) result);
                } else {
                    callback.onFail((String) result);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
