// Stand-in for Tencent Mars xlog's Log (com.tencent.mars.xlog, not served by any registry):
// forwards to the installed LogImp, by default one writing to android.util.Log.
package com.tencent.mars.xlog;

public class Log {

    public interface LogImp {
        void logV(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log);

        void logI(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log);

        void logD(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log);

        void logW(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log);

        void logE(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log);

        void logF(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log);

        int getLogLevel();

        void appenderClose();

        void appenderFlush(boolean isSync);
    }

    /**
     * Closes the log appender; there is no file appender here, so this is only logged.
     */
    public static void appenderClose() {
        android.util.Log.i("xlog", "appender closed");
    }
}
