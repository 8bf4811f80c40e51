package app.listener;

import android.view.View;

import app.service.Analytics;
import app.speech.ActivityStack;
import app.speech.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveAdActivity;

public class LiveAdCloseClickListener extends DebouncedClickListener {
    public LiveAdCloseClickListener(SpeechVoiceLiveAdActivity activity) {
    }
    @Override
    public void onDebouncedClick(View v) {
        Analytics.track("live_ad_close_click");
        ActivityStack.SingletonHolder.INSTANCE.closeAll();
    }
}
