/*
 * previous is read once, at construction, so it is whatever default handler was installed then; if
 * there was none, the exception is only logged.
 */
package com.calravo.imlib.core.crash;

import android.content.Context;

import com.calravo.core.utils.log.Logger;

/**
 * Logs an uncaught exception of the IM process, then hands it to the handler that was in place.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context) {
        this.context = context.getApplicationContext();
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The full stack trace is logged under IM_CHAT together with the thread name.
        Logger.error("IM_CHAT", "uncaught exception in " + thread.getName() + ": " + android.util.Log.getStackTraceString(throwable));
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
