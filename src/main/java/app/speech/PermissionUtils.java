/*
 * Checks a runtime permission against the context held by the SDK's ad manager, returning true
 * only when it is granted.
 */
package app.speech;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

/**
 * @desc 权限工具类
 */
public class PermissionUtils {
    public static boolean hasPermission(@NonNull String permission) {
        // The context comes from SpeechVoiceSdk, so callers pass only the permission name.
        int permissionHas = ContextCompat.checkSelfPermission(
                SpeechVoiceSdk.getAdManger().getContext(), permission);
        return permissionHas == PackageManager.PERMISSION_GRANTED;
    }
}
