/*
 * Writes each message to logcat at once. When a log path is configured, it builds the file line on
 * the calling thread and queues the append on the shared single-thread executor, so lines reach
 * the file in submission order.
 */
package log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogPrinter {
    public static void print(int logType, String tag, Object msg) {
        // A null msg becomes the text "null".
        String text = String.valueOf(msg);
        Log.println(logType, tag, text);
        String logPath = LKLog.config.logPath;
        if (logPath == null) {
            return;
        }
        // One line per message, "time level/tag: message", appended on the log thread in order.
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                + " " + "VDIWEA".charAt(logType - Log.VERBOSE) + "/" + tag + ": " + text + "\n";
        // The level letter in the line is indexed from Log.VERBOSE (2): DEBUG (3) gives index 1,
        // 'D', and ERROR (6) gives 4, 'E'.
        LKLog.config.logExecutor.execute(() -> {
            File dir = new File(logPath);
            dir.mkdirs();
            // true opens the file in append mode, so earlier lines are kept.
            try (FileWriter writer = new FileWriter(new File(dir, "lklog.txt"), true)) {
                writer.write(line);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }
}
