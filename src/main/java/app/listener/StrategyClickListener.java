/*
 * Debounced click that logs the strategy click with the required count and opens the strategy
 * video activity with the interact info's video URL and required times as extras.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import app.analytics.Analytics;
import app.speech.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.InteractiveStrategyVideoActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

import java.util.Collections;

public class StrategyClickListener extends DebouncedClickListener {
    public final SpeechVoiceIntroduceWebViewActivity activity;
    public StrategyClickListener(
        SpeechVoiceIntroduceWebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDebouncedClick(View v) {
        Analytics.trackWithParams(
            "interact_strategy_click",
            Collections.singletonMap("needTimes",
                                     this.activity.interactInfo.getNeedTimes()));
        // Both values are read from interactInfo at click time, and the keys VIDEO_URL and
        // EXTRA_NEED_TIMES must match what the video activity reads.
        String videoUrl = activity.interactInfo.getVideoUrl();
        int needTimes = this.activity.interactInfo.getNeedTimes();
        Intent intent = new Intent(activity, InteractiveStrategyVideoActivity.class);
        intent.putExtra("VIDEO_URL", videoUrl);
        intent.putExtra("EXTRA_NEED_TIMES", needTimes);
        activity.startActivity(intent);
    }
}
