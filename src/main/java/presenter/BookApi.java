/*
 * Thin HTTP helper for the store backend on the app's shared OkHttp client. get issues an
 * asynchronous GET for a path under BASE and hands the outcome to post, which delivers it on the
 * main thread: onResult only for a parsed body whose "code" is 0, onError for everything else.
 * getSync is the blocking variant for background threads, and enc URL-encodes query values.
 */
package presenter;

import android.os.Handler;
import android.os.Looper;

import com.priletor.core.network.http.client.HttpClientHolder;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 书城接口：在 app 的 OkHttp 客户端上请求，结果回到主线程
 */
public class BookApi {

    static final String BASE = "https://api.ishugui.com";

    /**
     * Bound to the main looper, so callbacks can touch views directly.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    interface ResultCallback {
        void onResult(JSONObject result);

        void onError();
    }

    static void get(String path, final ResultCallback callback) {
        HttpClientHolder.getInstance().getClient().newCall(new Request.Builder().url(BASE + path).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(null, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Stays null on a non-2xx status or an unparsable body, which post then turns into
                // onError.
                JSONObject result = null;
                try {
                    if (response.isSuccessful()) {
                        result = new JSONObject(response.body().string());
                    }
                } catch (Exception e) {
                    result = null;
                } finally {
                    // Closing in finally releases the connection even when reading or parsing
                    // throws.
                    response.close();
                }
                post(result, callback);
            }
        });
    }

    private static void post(final JSONObject result, final ResultCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // A missing code defaults to -1, so a body without it counts as a failure.
                if (result != null && result.optInt("code", -1) == 0) {
                    callback.onResult(result);
                } else {
                    callback.onError();
                }
            }
        });
    }

    /**
     * 同步请求（后台线程调用）
     */
    public static JSONObject getSync(String path) throws Exception {
        Response response = HttpClientHolder.getInstance().getClient().newCall(new Request.Builder().url(BASE + path).build()).execute();
        try {
            // The whole body is parsed as a JSON object; any I/O or parse failure propagates to
            // the caller, and the response is closed either way.
            return new JSONObject(response.body().string());
        } finally {
            response.close();
        }
    }

    static String enc(String s) {
        try {
            // Null becomes an empty parameter, and spaces encode as "+", so "a b" gives "a+b".
            return java.net.URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
