/*
 * Converts dp to pixels with the display metrics of the context held by the SDK entry point; the
 * cast truncates, so 1.5 dp at density 1.0 gives 1.
 */
package app.speech;

import android.util.TypedValue;

import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

public class DensityUtils {

    public static int dpToPx(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                SpeechVoiceSdk.getAdManger().getContext().getResources().getDisplayMetrics());
    }

}
