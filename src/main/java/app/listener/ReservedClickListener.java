/*
 * Forwards a debounced click on the reserved page to the activity's handleReserve, always passing
 * false as its argument.
 */
package app.listener;

import android.view.View;

import app.speech.DebouncedClickListener;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardReservedActivity;

/**
 * 预留页面点击事件
 */
public class ReservedClickListener extends DebouncedClickListener {

    public final SpeechVoiceMultipleRewardReservedActivity activity;

    public ReservedClickListener(SpeechVoiceMultipleRewardReservedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.handleReserve(false);
    }
}
