/*
 * Shows long, centered toasts through one shared Toast. Nothing is shown when the SDK config is
 * missing or disables toasts, or when the text is empty.
 */
package app.speech;

import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

public class ToastUtils {
    public static void show(CharSequence msg) {
        VoiceConfig config = SpeechVoiceSdk.getAdManger().getVoiceConfig();
        // A null config is treated as disabled, so no toast appears until a config is set.
        showToast(msg, config == null || !config.isShowToast());
    }

    /**
     * Shared across calls, so a new message replaces the previous toast instead of queuing behind
     * it.
     */
    public static Toast toast;

    public static void showToast(final CharSequence text, boolean disable) {
        if (disable || TextUtils.isEmpty(text)) {
            return;
        }
        if (toast != null) {
            // Below Android 8.1 the existing toast's text is changed in place. On newer versions
            // the old toast is cancelled and a new centered one is built.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                toast.setText(text);
            } else {
                toast.cancel();
                toast = Toast.makeText(SpeechVoiceSdk.getAdManger().getContext(), text, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
        } else {
            toast = Toast.makeText(SpeechVoiceSdk.getAdManger().getContext(), text, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
