package app.listener;

import android.view.View;

import app.speech.ActivityStack;
import app.speech.DebouncedClickListener;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

import app.analytics.Analytics;

/**
 * 正在体验 退出
 */
public class AskQuitClickListener extends DebouncedClickListener {

    public final SpeechVoiceMultipleRewardSingleEnterActivity activity;

    public AskQuitClickListener(SpeechVoiceMultipleRewardSingleEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        Analytics.track("experience_ask_quit_click");
        // The audio player is released while this activity is still alive, before every activity
        // in the stack is closed.
        activity.audioPlayer.release(activity);
        ActivityStack.Holder.INSTANCE.closeAll();
    }
}
