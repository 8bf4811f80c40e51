/*
 * Runs the same check-in landing flow with the popup-window layout, and fetches the over-page data
 * with ClockPopupResultCallback instead; onCreate and the rest are inherited.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import com.meltara.speech.voicereadsdk.R;

import app.listener.ClockPopupResultCallback;
import app.voice.api.VoiceNetApi;

/**
 * The check-in landing as a popup window over the calling page.
 */
public class SpeechVoiceClockPopupWindowLandingActivity extends SpeechVoiceClockLandingActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.xlx_voice_activity_popup_window_landing;
    }

    @Override
    protected void loadResult() {
        new VoiceNetApi().fetchOverPage(adDetail.logId, new ClockPopupResultCallback(this));
    }
}
