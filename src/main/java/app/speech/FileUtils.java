/*
 * Reads and writes whole files as UTF-8 text. A write that fails only prints a stack trace, so the
 * caller gets no result or exception.
 */
package app.speech;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Small text files; a file that cannot be read reads as "".
 */
public class FileUtils {
    public static String readFile(File file) {
        // A missing path or a directory returns the empty string without opening anything.
        if (!file.isFile()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length when the file is opened. The loop fills it
            // chunk by chunk, and if the stream ends early, only the bytes read so far are
            // decoded.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static void writeFile(File file, String content, boolean append) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // Missing parent directories are created first. The mkdirs result is not checked, so a
            // failure here shows up as the IOException from opening the stream.
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
