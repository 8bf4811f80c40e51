/*
 * Builds an Android view intent that hands a downloaded APK file to the system installer, and
 * checks whether a package is present. installApk goes ahead only when the file exists, and it
 * gets the intent from buildInstallIntent. That method uses a FileProvider content URI on Android
 * 7.0 and later and a plain file URI before that. Any failure while building or starting the
 * intent is caught and printed, not thrown.
 */
package app.speech;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;

public class ApkInstaller {

    /**
     * A package counts as installed only if the package manager returns a launch intent for it, so
     * an installed package with no launcher activity reports false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        boolean isInstalled = packageManager.getLaunchIntentForPackage(packageName) != null;
        return isInstalled;
    }

    public static Intent buildInstallIntent(Context context, String apkPath) {
        File file = new File(apkPath);
        if (!file.exists()) {
            // The missing file is wrapped in an unchecked exception so callers need not declare
            // it; installApk catches it.
            throw new RuntimeException(new FileNotFoundException(apkPath));
        }

        Intent intent = new Intent();
        // NEW_TASK is needed because the given context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android 7.0 以上版本 使用 FileProvider
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority is the host package name plus ".SpeechFileProvider", so package
            // "com.x" must declare a provider with authority "com.x.SpeechFileProvider".
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".SpeechFileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    public static void installApk(Context context, String apkPath) {
        File file = new File(apkPath);
        if (file.exists()) {
            try {
                Intent intent = buildInstallIntent(context, apkPath);
                context.startActivity(intent);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
