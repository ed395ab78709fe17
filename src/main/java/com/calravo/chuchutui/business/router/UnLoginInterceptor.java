/*
 * An ARouter interceptor that stops navigation when no login token is stored, except for a fixed
 * set of login and registration paths. The router calls init with a context before process.
 * process then continues the postcard when a token exists. With an empty token it posts a toast to
 * the main thread and hands the original path and extras to
 * LoginActivity.openLoginWithDestination. It then interrupts the route with UnLoginException.
 */
package com.calravo.chuchutui.business.router;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.calravo.chuchutui.account.activity.LoginActivity;
import com.calravo.core.utils.prefs.PrefsUtil;

@Interceptor(priority = 1, name = "UnLoginInterceptor")
public class UnLoginInterceptor implements IInterceptor {
    /**
     * Set by init; process uses it to read the token preference and to show the toast, so init
     * must run first.
     */
    private Context context;
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {

        String pagePath = postcard.getPath();

        // Letting the login pages through avoids an endless redirect back to login.
        if ("/user/login".equals(pagePath) || "/login/".equals(pagePath) || "/loginHlt/".equals(pagePath)
                || "/registHlt/".equals(pagePath)){
            callback.onContinue(postcard);
            return;
        }

        // A missing token and an empty one are treated alike, because the default is empty and
        // TextUtils.isEmpty treats null and empty the same.
        String token = PrefsUtil.getString(context, "token", "");
        if (TextUtils.isEmpty(token)){
            // Interceptors may run off the main thread, so the toast is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context,"请先登录",Toast.LENGTH_SHORT).show();
                }
            });

            LoginActivity.openLoginWithDestination(postcard.getPath(), postcard.getExtras());

            // Interrupting cancels the requested route, so the target page is not opened and the
            // exception reaches the navigation callback.
            callback.onInterrupt(new UnLoginException("用户未登录"));
        }
        else {
            callback.onContinue(postcard);
        }

    }

    @Override
    public void init(Context context) {
        this.context = context;
    }


    /**
     * An inner non-static class, so each instance holds a reference to the interceptor; it carries
     * only the message and cause given to it.
     */
    public class UnLoginException extends Exception{
        private static final long serialVersionUID = 2816327981795634472L;

        public UnLoginException(){
            super();
        }

        public UnLoginException(String msg){
            super(msg);
        }

        public UnLoginException(String message, Throwable cause) {
            super(message, cause);
        }

        public UnLoginException(Throwable cause) {
            super(cause);
        }

        /**
         * Needs API 24 or later, where the four-argument Exception constructor exists.
         */
        @RequiresApi(api = Build.VERSION_CODES.N)
        public UnLoginException(String message, Throwable cause,
                                   boolean enableSuppression,
                                   boolean writableStackTrace) {
            super(message, cause, enableSuppression, writableStackTrace);
        }
    }
}
