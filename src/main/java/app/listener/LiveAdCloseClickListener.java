/*
 * Debounced close button for the live ad screen that logs the click and then closes every activity
 * in the stack; the activity passed to the constructor is not kept.
 */
package app.listener;

import android.view.View;

import app.analytics.Analytics;
import app.speech.ActivityStack;
import app.speech.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveAdActivity;

public class LiveAdCloseClickListener extends DebouncedClickListener {
    public LiveAdCloseClickListener(SpeechVoiceLiveAdActivity activity) {
    }
    @Override
    public void onDebouncedClick(View v) {
        Analytics.track("live_ad_close_click");
        ActivityStack.Holder.INSTANCE.closeAll();
    }
}
