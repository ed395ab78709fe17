/*
 * Sorts a request failure by exception type into two groups: HTTP or JSON-parse errors, and
 * unknown-host, connect, timeout or DNS-hijacking errors. It returns early when the throwable,
 * Retrofit or call is null. For the connection group it reads the request URL from the call. Any
 * other throwable falls through with no action.
 */
package com.calravo.chuchutui.net.error;

import com.alibaba.fastjson.JSONException;
import com.priletor.core.network.retrofit.convert.StringJsonParseException;
import com.qiniu.android.dns.local.DnshijackingException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Retrofit;

/**
 * 网络错误统一处理(不包括业务错误)
 */
public class ErrorHandler {
    public static void handleError(Throwable t, Retrofit retrofit, Call call) {
        if (t == null || retrofit == null || call == null) {
            return;
        }
        if (t instanceof HttpException || t instanceof JSONException || t instanceof StringJsonParseException) {
            //http 非2xx或者非json返回或者s非法json

        } else if (t instanceof UnknownHostException || t instanceof ConnectException || t instanceof SocketTimeoutException || t instanceof DnshijackingException) {
            if (call != null && call.request() != null) {
                call.request().url();
            }
        } else {

        }
    }
}
