/*
 * Keeps one comma-joined string in a hidden file. The file is written to a hidden folder on shared
 * external storage when write permission is granted, and is written to the app's internal files
 * directory in every case. Readers fetch either copy, and the helpers turn a list into the string
 * and back.
 */
package app.speech;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocalFileStore {

    public static void saveToStorage(Context context, String content) {
        // Without the permission, only the internal copy is written.
        if (PermissionUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 保存到公有目录
            String basePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            String path = basePath + File.separator + ".xlx";
            File file = new File(path, ".o_a");
            FileUtils.writeFile(file, content, false);
        }
        // 保存到内部目录
        File file = new File(context.getFilesDir(), ".o_a");
        // The false argument is passed to FileUtils.writeFile here as well, so both copies get the
        // same call.
        FileUtils.writeFile(file, content, false);
    }

    public static String readFromExternalStorage() {
        String basePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String path = basePath + File.separator + ".xlx";
        File file = new File(path, ".o_a");
        return FileUtils.readFile(file);
    }

    public static String readFromInternalStorage(Context context) {
        File file = new File(context.getFilesDir(), ".o_a");
        return FileUtils.readFile(file);
    }

    /**
     * Elements are joined with no escaping: ["a","b"] gives "a,b", and an empty list gives "".
     */
    public static String joinWithComma(List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            builder.append(i == 0 ? "" : ",").append(list.get(i));
        }
        return builder.toString();
    }

    /**
     * A null or empty string gives an empty list instead of [""].
     */
    public static List<String> splitFromComma(String content) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(content)) {
            // String.split drops trailing empty parts, so "a,b," gives [a, b]. An element that had
            // a comma before joining comes back as two elements.
            String[] arr = content.split(",");
            list.addAll(Arrays.asList(arr));
        }
        return list;
    }
}
