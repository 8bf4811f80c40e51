package util;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import com.miroto.mumulibrary.manager.PermissionRequester;

/**
 * Sends the user to the app's settings when a permission was denied for good.
 */
public class PermissionDialogHelper {
    public static void showSettingsDialog(FragmentActivity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("请在设置中开启麦克风权限")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> new PermissionRequester(activity).openAppSettings())
                .show();
    }
}
