/*
 * Checks that LKLog writes each message both to logcat and, through the executor in its config, to
 * lklog.txt under the configured log path, in call order. The test expects the tag LKLog when no
 * tag or an empty one is given, and the caller's tag otherwise.
 */
package log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.AppContext;

@RunWith(RobolectricTestRunner.class)
public class LKLogTest {
    @Test
    public void printsToLogcatAndAppendsToTheLogFileInOrder() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        File file = new File(LKLog.config.logPath, "lklog.txt");
        // Earlier tests' lines are written first, then the file starts afresh.
        LKLog.config.logExecutor.submit(file::delete).get();

        LKLog.error("video path：/clip.mp4");
        LKLog.debug("", "1920x1080, 64 bytes");
        LKLog.info("Media", "done");
        // Waiting on an empty task lets the three queued writes finish first, provided the
        // executor runs tasks in submission order.
        LKLog.config.logExecutor.submit(() -> { }).get();

        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("LKLog");
        assertEquals(Log.ERROR, items.get(0).type);
        assertEquals("video path：/clip.mp4", items.get(0).msg);
        assertEquals(Log.DEBUG, items.get(1).type);
        assertEquals("done", ShadowLog.getLogsForTag("Media").get(0).msg);
        // Each line starts with a prefix the test does not pin down, followed by the level letter,
        // the tag and the message.
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        assertEquals(3, lines.size());
        assertTrue(lines.get(0).endsWith(" E/LKLog: video path：/clip.mp4"));
        assertTrue(lines.get(1).endsWith(" D/LKLog: 1920x1080, 64 bytes"));
        assertTrue(lines.get(2).endsWith(" I/Media: done"));
    }
}
