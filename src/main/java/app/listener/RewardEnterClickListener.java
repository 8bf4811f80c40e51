/*
 * Debounced click on the enter page that logs the click and opens the single reward activity. It
 * passes the ad data, page info, an EXTRA_FROM_ENTER flag and the expand expiry time, then
 * finishes the enter page so back does not return to it.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import app.analytics.Analytics;
import app.speech.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

public class RewardEnterClickListener extends DebouncedClickListener {
    public final SpeechVoiceMultipleRewardSingleEnterActivity activity;
    public RewardEnterClickListener(
        SpeechVoiceMultipleRewardSingleEnterActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDebouncedClick(View v) {
        Analytics.track("experience_ask_page_click");
        Intent intent = new Intent(this.activity,
                                   SpeechVoiceMultipleRewardSingleActivity.class);
        intent.putExtra("data", this.activity.adData);
        intent.putExtra("EXTRA_ADVERT_PAGE_INFO", this.activity.pageInfo);
        intent.putExtra("EXTRA_FROM_ENTER", true);
        intent.putExtra("extra_expand_expired_time", this.activity.expandExpiredTime);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
