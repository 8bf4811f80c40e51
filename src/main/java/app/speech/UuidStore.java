/*
 * Keeps a device identifier in several places, and it lasts as long as any copy does. The copies
 * are a hidden text file in the app's external documents directory, a SharedPreferences entry and,
 * with write-external-storage permission, three files in shared storage. Files are read first,
 * then the preference; a new random UUID is made only when both are empty. The winning value is
 * copied to the stores that lack it.
 */
package app.speech;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class UuidStore {

    public static String getMinorUuid(Context context) {
        String minorUuid = "";

        // The app-specific file needs no storage permission, so both branches use it.
        List<File> appFiles = Collections.singletonList(new File(context.getExternalFilesDir
                (Environment.DIRECTORY_DOCUMENTS), ".xz.txt"));
        if (PermissionUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String root = Environment.getExternalStorageDirectory().getAbsolutePath();
            // The shared files are tried in order: storage root, Android, DCIM; readUuid takes the
            // first non-empty one.
            List<File> storageList = Arrays.asList(new File(root, ".xz.txt"), new File(root + File.separator + "Android", ".xz.txt"), new File(root + File.separator + "DCIM", ".xz.txt"));
            minorUuid = UuidStore.readUuid(storageList);
            String prefUuid = SdkPrefs.getPrefs().getString("minor_uuid", "");
            if (!TextUtils.isEmpty(minorUuid)) {
                // A value from the files wins over the preference, which is rewritten only when it
                // differs.
                if (!TextUtils.equals(minorUuid, prefUuid)) {
                    // sp存入一份
                    SharedPreferences.Editor edit = SdkPrefs.getPrefs().edit();
                    edit.putString("minor_uuid", minorUuid);
                    edit.apply();
                }

            } else {
                // Example: all files empty and the preference holding "abc" leads to "abc" being
                // written to all four files.
                if (!TextUtils.isEmpty(prefUuid)) {
                    minorUuid = prefUuid;
                    // 有的话SP 里面的 存到文件
                    writeUuid(storageList,  minorUuid);
                    writeUuid(appFiles, minorUuid);
                } else {
                    // Neither source has a value, so a random 36-character UUID string becomes the
                    // id and goes to the preference and every file.
                    minorUuid = UUID.randomUUID().toString();
                    // 新的话生成
                    SharedPreferences.Editor edit = SdkPrefs.getPrefs().edit();
                    edit.putString("minor_uuid", minorUuid);
                    edit.apply();

                    writeUuid(storageList, minorUuid);
                    writeUuid(appFiles, minorUuid);
                }
            }

        } else {
            // Without the permission, only the single app file is read.
            minorUuid = UuidStore.readUuid(appFiles);
            String prefUuid = SdkPrefs.getPrefs().getString("minor_uuid", "");
            if (!TextUtils.isEmpty(minorUuid)) {
                // sp存入一份
                if (!TextUtils.equals(minorUuid, prefUuid)) {
                    SharedPreferences.Editor edit = SdkPrefs.getPrefs().edit();
                    edit.putString("minor_uuid", minorUuid);
                    edit.apply();
                }
            } else {
                if (!TextUtils.isEmpty(prefUuid)) {
                    minorUuid = prefUuid;
                    // 有的话SP 里面的 存到文件
                    writeUuid(appFiles, minorUuid);
                } else {
                    minorUuid = UUID.randomUUID().toString();
                    // 新的话生成
                    SharedPreferences.Editor edit = SdkPrefs.getPrefs().edit();
                    edit.putString("minor_uuid", minorUuid);
                    edit.apply();
                    writeUuid(appFiles, minorUuid);
                }
            }
        }

        return minorUuid;
    }

    /**
     * Reads every file and takes the first non-empty content, then rewrites each file whose
     * content differs. Contents "", "a" and "b" return "a", and the first and third files are
     * rewritten with "a". When all files are empty it returns "" and writes nothing.
     */
    public static String readUuid(List<File> files) {
        String find = "";
        List<String> uuids = new ArrayList<>(files.size());
        for (File file : files) {
            String uuid = FileUtils.readFile(file);
            uuids.add(uuid);
            if (TextUtils.isEmpty(find) && !TextUtils.isEmpty(uuid)) {
                find = uuid;
            }
        }
        if (TextUtils.isEmpty(find)) {
            return "";
        }
        for (int i = 0; i < uuids.size(); i++) {
            if (!TextUtils.equals(find, uuids.get(i))) {
                FileUtils.writeFile(files.get(i), find, false);
            }
        }
        return find;
    }

    public static void writeUuid(List<File> files, String uuid) {
        // Writes the same value to each file in list order.
        for (int i = 0; i < files.size(); i++) {
            FileUtils.writeFile(files.get(i), uuid, false);
        }
    }
}
