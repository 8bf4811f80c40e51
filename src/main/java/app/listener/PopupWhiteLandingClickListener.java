/*
 * Button handler for the white popup landing page. It passes the activity, its download tracker,
 * its over-page result and its ad detail to AdNavigator.startDownload and does nothing else on the
 * tap.
 */
package app.listener;

import android.view.View;

import app.speech.AdNavigator;
import app.speech.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupWhiteLandingActivity;

/**
 * 按钮点击监听
 */
public class PopupWhiteLandingClickListener extends DebouncedClickListener {

    private final SpeechVoicePopupWhiteLandingActivity activity;

    public PopupWhiteLandingClickListener(SpeechVoicePopupWhiteLandingActivity activity) {this.activity = activity;}

    @Override
    public void onDebouncedClick(View v) {
        AdNavigator.startDownload(activity, activity.downloadTracker, activity.overPageResult, activity.adDetail);
    }
}
