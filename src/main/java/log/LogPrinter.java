package log;

public class LogPrinter {
    /**
     * Callers in LKLog pass android.util.Log level constants as logType.
     */
    public static void print(int logType, String tag, Object msg) {
        // Printing is a no-op.
    }
}
