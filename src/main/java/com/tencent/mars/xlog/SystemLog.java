/*
 * Sends log lines to the Android system log, stamped with the calling method's name and line
 * number, and only while the debuggable flag is set. Each level method checks the flag, captures
 * the current stack, stores the caller's location in instance fields and then formats the message
 * from those fields. The location is therefore taken from the stack at call time rather than from
 * the passed-in file, function and line arguments. The flag starts false, so nothing is printed
 * until setPrintLog(true) is called.
 */
package com.tencent.mars.xlog;

import android.util.Log;

public class SystemLog implements com.tencent.mars.xlog.Log.LogImp {

    /**
     * Caller location from the most recent log call, written by getMethodNames and read right
     * after by createLog.
     */
    private int lineNumber;
    private String className;
    private String methodName;

    public boolean isDebuggable;

    /**
     * Sets the flag every log method checks before doing any work.
     */
    public void setPrintLog(boolean isDebugable) {
        this.isDebuggable = isDebugable;
    }

    public boolean isDebuggable() {
        return isDebuggable;
    }

    /**
     * Prefixes the message with the stored method and line, e.g. methodName "onCreate", lineNumber
     * 42 and log "hi" give "[onCreate:42]hi"; the stored file name is not included.
     */
    private String createLog(String log) {

        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        buffer.append(methodName);
        buffer.append(":");
        buffer.append(lineNumber);
        buffer.append("]");
        buffer.append(log);

        return buffer.toString();
    }

    /**
     * The trace comes from a Throwable built inside a log method, so element 0 is that log method
     * and element 1 is the code that called it; the array must have at least two elements.
     */
    private void getMethodNames(StackTraceElement[] sElements) {

        className = sElements[1].getFileName();

        methodName = sElements[1].getMethodName();

        lineNumber = sElements[1].getLineNumber();
    }

    public void logV(final String tag, final String filename, final String funcname, final int line, final int pid,
                     final long tid,
                     final long maintid, final String log) {
        // Returning here also skips the cost of building a Throwable and walking the stack.
        if (!isDebuggable()) {
            return;
        }
        final Throwable ex = new Throwable();
        StackTraceElement[] stackElements;
        stackElements = ex.getStackTrace();
        // Must run before createLog, which reads the fields this call sets.
        getMethodNames(stackElements);
        Log.v(tag, createLog(log));
    }

    public void logI(final String tag, final String filename, final String funcname, final int line, final int pid,
                     final long tid,
                     final long maintid, final String log) {
        if (!isDebuggable()) {
            return;
        }
        final Throwable ex = new Throwable();
        StackTraceElement[] stackElements;
        stackElements = ex.getStackTrace();
        getMethodNames(stackElements);
        Log.i(tag, createLog(log));
    }

    public void logD(final String tag, final String filename, final String funcname, final int line, final int pid,
                     final long tid,
                     final long maintid, final String log) {
        if (!isDebuggable()) {
            return;
        }
        final Throwable ex = new Throwable();
        StackTraceElement[] stackElements;
        stackElements = ex.getStackTrace();
        getMethodNames(stackElements);
        Log.d(tag, createLog(log));

    }

    public void logW(final String tag, final String filename, final String funcname, final int line, final int pid,
                     final long tid,
                     final long maintid, final String log) {
        if (!isDebuggable()) {
            return;
        }
        final Throwable ex = new Throwable();
        StackTraceElement[] stackElements;
        stackElements = ex.getStackTrace();
        getMethodNames(stackElements);
        Log.w(tag, createLog(log));
    }

    public void logE(final String tag, final String filename, final String funcname, final int line, final int pid,
                     final long tid,
                     final long maintid, final String log) {
        if (!isDebuggable()) {
            return;
        }
        final Throwable ex = new Throwable();
        StackTraceElement[] stackElements;
        stackElements = ex.getStackTrace();
        getMethodNames(stackElements);
        Log.e(tag, createLog(log));
    }

    public void logF(final String tag, final String filename, final String funcname, final int line, final int pid,
                     final long tid,
                     final long maintid, final String log) {
        if (!isDebuggable()) {
            return;
        }
        final Throwable ex = new Throwable();
        StackTraceElement[] stackElements;
        stackElements = ex.getStackTrace();
        getMethodNames(stackElements);
        Log.v(tag, createLog(log));
    }

    public int getLogLevel() {
        return 0;
    }

    public void appenderFlush(boolean isSync) {
    }

    public void appenderClose() {
    }
}
