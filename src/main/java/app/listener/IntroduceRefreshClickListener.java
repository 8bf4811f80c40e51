/*
 * Refresh handler for the introduce page. It clears the keyword match so URLs are checked again,
 * refreshes the page and logs the click with the needed times. It then relabels the action button,
 * gives it an InteractChangeUrlClickListener and reloads the page URL.
 */
package app.listener;

import android.view.View;

import app.analytics.Analytics;
import app.speech.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

import java.util.Collections;

public class IntroduceRefreshClickListener extends DebouncedClickListener {
    private final SpeechVoiceIntroduceWebViewActivity activity;

    public IntroduceRefreshClickListener(SpeechVoiceIntroduceWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        SpeechVoiceIntroduceWebViewActivity.setKeywordMatched(activity, false);
        activity.refreshPage();
        // 换个抽奖
        Analytics.trackWithParams("interact_refresh_url_click", Collections.singletonMap("needTimes", activity.interactInfo.getNeedTimes()));
        activity.actionButton.setText("换个抽奖");
        activity.actionButton.setOnClickListener(new InteractChangeUrlClickListener(activity));
        activity.webView.loadUrl(activity.getPageUrl());
    }
}
