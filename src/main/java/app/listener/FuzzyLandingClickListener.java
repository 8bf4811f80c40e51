package app.listener;

import android.view.View;

import app.speech.AdNavigator;
import app.speech.DebouncedClickListener;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupFuzzyLandingActivity;

/**
 * 点击事件
 */
public class FuzzyLandingClickListener extends DebouncedClickListener {

    public final SpeechVoicePopupFuzzyLandingActivity activity;

    public FuzzyLandingClickListener(SpeechVoicePopupFuzzyLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Each click starts the download with the tracker, page data and ad the activity holds at
        // that moment.
        AdNavigator.startDownload(activity, activity.downloadTracker, activity.overPageResult, activity.adDetail);
    }
}
