/*
 * A debounced click on the reserved page's quit button tracks the event and then closes every
 * activity in the shared activity stack; the listener keeps no state.
 */
package app.listener;

import android.view.View;

import app.speech.ActivityStack;
import app.speech.DebouncedClickListener;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardReservedActivity;

import app.analytics.Analytics;

/**
 * 预留页面退出点击事件
 */
public class PreserveQuitClickListener extends DebouncedClickListener {

    public PreserveQuitClickListener(SpeechVoiceMultipleRewardReservedActivity activity) {
    }

    @Override
    public void onDebouncedClick(View v) {
        Analytics.track("preserve_quit_click");

        ActivityStack.Holder.INSTANCE.closeAll();
    }
}
