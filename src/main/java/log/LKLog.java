/*
 * Static logging calls that swap an empty or null tag for "LKLog" and pass the level, tag and
 * message to LogPrinter, which writes to logcat and, when a log path exists, to a file.
 */
package log;

import android.text.TextUtils;
import android.util.Log;

public class LKLog {
    /**
     * LogPrinter reads the file path and the writer thread from this.
     */
    public static final LogConfig config = new LogConfig();


    public static void debug(Object msg) {
        debug("LKLog", msg);
    }

    public static void debug(String tag, Object msg) {
        if (TextUtils.isEmpty(tag)) {
            tag = "LKLog";
        }

        LogPrinter.print(Log.DEBUG, tag, msg);
    }

    public static void error(Object msg) {
        error("LKLog", msg);
    }

    public static void error(String tag, Object msg) {
        if (TextUtils.isEmpty(tag)) {
            tag = "LKLog";
        }

        LogPrinter.print(Log.ERROR, tag, msg);
    }

    public static void info(String tag, Object msg) {
        if (TextUtils.isEmpty(tag)) {
            tag = "LKLog";
        }

        LogPrinter.print(Log.INFO, tag, msg);
    }
}
