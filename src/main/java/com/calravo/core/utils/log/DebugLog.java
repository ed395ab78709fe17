/*
 * Writes to the Android log only while the debuggable switch is on. The untagged methods find
 * their caller from a stack trace, keep its file, method and line in static fields, and format the
 * message from them, while the tagged methods pass a given tag and message straight through. The
 * one-argument short names repeat the untagged methods, and the two-argument ones delegate to the
 * tagged ones.
 */
package com.calravo.core.utils.log;

import android.util.Log;

/**
 * 调试信息输出类
 *
 */
public class DebugLog {
	
	private static String fileName;
	private static String methodName;
	private static int lineNumber;
	
	/**
	 * Starts false, so every method stays silent until setDebuggable(true) or a direct assignment.
	 */
	public static boolean debuggable = false;
	
	public static void setDebuggable(boolean debuggable){
		DebugLog.debuggable = debuggable;
	}
	
	public static boolean isDebuggable() {
		return debuggable;
	}
	
	private static String buildMessage(String log)  {
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		sb.append(methodName);
		sb.append(":");
		sb.append(lineNumber);
		sb.append("]");
		sb.append(log);
		return sb.toString();
	}

	// Index 1 is the caller of the public logging method
	private static void updateCallerInfo(StackTraceElement[] traces) {
		// Index 0 is the logging method that created the Throwable, so the Throwable must be
		// created in that public method itself; creating it one call deeper would shift the caller
		// to index 2.
		fileName= traces[1].getFileName();
		methodName= traces[1].getMethodName();
		lineNumber= traces[1].getLineNumber();
	}

	public static void logInfo(String log) {
		if (!isDebuggable()) {
			return;
		}

		updateCallerInfo(new Throwable().getStackTrace());
		// The caller's source file name becomes the log tag.
		Log.e(fileName, buildMessage(log));
	}

	public static void logVerbose(String log) {
		if (!isDebuggable()) {
			return;
		}
		updateCallerInfo(new Throwable().getStackTrace());
		Log.i(fileName, buildMessage(log));
	}

	public static void logDebug(String log) {
		if (!isDebuggable()) {
			return;
		}
		updateCallerInfo(new Throwable().getStackTrace());
		Log.d(fileName, buildMessage(log));
	}

	public static void logWarn(String log) {

		if (!isDebuggable()) {
			return;
		}

		updateCallerInfo(new Throwable().getStackTrace());
		Log.w(fileName, buildMessage(log));
	}



	public static void logErrorWithThrowable(String log, Throwable tr) {
		if (!isDebuggable()) {
			return;
		}
		updateCallerInfo(new Throwable().getStackTrace());
		Log.e(fileName, buildMessage(log), tr);
	}

	public static void logDebugTagged(final String tag, final String msg) {
		// Skips the stack walk entirely and silently drops null messages, unlike the untagged
		// methods.
		if (isDebuggable() && msg != null) {
			Log.d(tag, msg);
		}
	}

	public static void logInfoTagged(final String tag, final String msg) {
		if (isDebuggable() && msg != null) {
			Log.i(tag, msg);
		}
	}

	public static void logErrorTagged(final String tag, final String msg) {
		if (isDebuggable() && msg != null) {
			Log.e(tag, msg);
		}
	}

	public static void logErrorTaggedWithThrowable(final String tag, String msg, Throwable tr) {
		if (isDebuggable() && msg != null) {
			Log.e(tag, msg, tr);
		}
	}

	public static void d(String log) {
		if (!isDebuggable()) {
			return;
		}
		updateCallerInfo(new Throwable().getStackTrace());
		Log.d(fileName, buildMessage(log));
	}

	public static void debug(String log) {
		if (!isDebuggable()) {
			return;
		}
		updateCallerInfo(new Throwable().getStackTrace());
		Log.d(fileName, buildMessage(log));
	}

	public static void info(String log) {
		if (!isDebuggable()) {
			return;
		}
		updateCallerInfo(new Throwable().getStackTrace());
		Log.i(fileName, buildMessage(log));
	}

	public static void e(String log) {
		if (!isDebuggable()) {
			return;
		}
		updateCallerInfo(new Throwable().getStackTrace());
		Log.e(fileName, buildMessage(log));
	}

	public static void error(String log) {
		if (!isDebuggable()) {
			return;
		}
		updateCallerInfo(new Throwable().getStackTrace());
		Log.e(fileName, buildMessage(log));
	}

	public static void d(final String tag, final String msg) {
		logDebugTagged(tag, msg);
	}

	public static void debug(final String tag, final String msg) {
		logDebugTagged(tag, msg);
	}

	public static void i(final String tag, final String msg) {
		logInfoTagged(tag, msg);
	}

	public static void info(final String tag, final String msg) {
		logInfoTagged(tag, msg);
	}
}
