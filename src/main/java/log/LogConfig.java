/*
 * Resolves a "log" directory under the app's external "lklib" files directory and creates a
 * single-thread executor for file writes; if resolving fails, logPath stays null and messages go
 * to logcat only.
 */
package log;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.AppContext;

public class LogConfig {
    public String logPath;
    public ExecutorService logExecutor;

    public LogConfig() {
        try {
            logPath = AppContext.getContext().getExternalFilesDir("lklib").getAbsolutePath()
                    + File.separator +"log";
        } catch (Exception e) {
            e.printStackTrace();
        }
        logExecutor = Executors.newSingleThreadExecutor();
    }
}
