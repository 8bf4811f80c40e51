/*
 * On a debounced tap, clears the activity's checking state, logs the number of interactions needed
 * and loads the next interact page in the web view.
 */
package app.listener;

import android.view.View;

import app.analytics.Analytics;
import app.speech.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

import java.util.Collections;

public class InteractChangeUrlClickListener extends DebouncedClickListener {

    private final SpeechVoiceIntroduceWebViewActivity activity;

    public InteractChangeUrlClickListener(SpeechVoiceIntroduceWebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        SpeechVoiceIntroduceWebViewActivity.setChecking(activity,false);
        Analytics.trackWithParams("interact_change_url_click", Collections.singletonMap("needTimes",activity.interactInfo.getNeedTimes()));

        // switch to the next interact page, wrapping around
        activity.interactIndex = (activity.interactIndex + 1) % activity.interactInfo.getInteracts().size();
        // With three interacts, index 2 wraps to 0. The interact list must not be empty, because a
        // size of zero makes the modulo throw ArithmeticException.
        activity.webView.load(activity.currentInteractUrl());
    }
}
