/*
 * Lazily opens one SharedPreferences file for the SDK, using the context held by the SDK entry
 * point, and reads and writes a few keys in it. Every accessor goes through getPrefs, so that
 * context must be available before the first call.
 */
package app.speech;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

public class SdkPrefs {

    /**
     * volatile, so the double-checked creation in getPrefs makes the built instance visible to
     * other threads.
     */
    public static volatile SharedPreferences prefs;

    public static void setFirstClickExperience(boolean firstClickExperience) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putBoolean("key_is_first_click_experience", firstClickExperience);
        edit.apply();
    }

    public static boolean isFirstClickExperience() {
        // Defaults to true, so an experience counts as the first until it is set to false.
        return getPrefs().getBoolean("key_is_first_click_experience", true);
    }

    public static SharedPreferences getPrefs() {
        if (prefs == null) {
            synchronized (SharedPreferences.class) {
                if (prefs == null) {
                    Context context = SpeechVoiceSdk.getAdManger().getContext();
                    prefs = context.getSharedPreferences("xzzq_data", Context.MODE_PRIVATE);
                }
            }
        }
        return prefs;
    }

    public static String getSpeechToken() {
        // Returns an empty string when no token has been stored; the track id below behaves the
        // same way.
        return getPrefs().getString("speech_token", "");
    }

    public static String getSpeechTrackId() {
        return getPrefs().getString("speech_track_id", "");
    }
}
