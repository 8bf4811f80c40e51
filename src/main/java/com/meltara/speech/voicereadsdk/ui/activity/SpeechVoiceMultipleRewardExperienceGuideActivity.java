/*
 * Shows a guide before an experience task, with a five-second countdown. onCreate reads whether
 * clicks are allowed, wires the guide and close listeners, tracks "experience_guide_view" and
 * starts ExperienceGuideCountDownTimer with 1000 ms ticks. updateCountDown writes the seconds left
 * as "Ns后自动进入", and onDestroy cancels the timer.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.base.BaseActivity;
import com.meltara.speech.voicereadsdk.R;

import app.analytics.Analytics;
import app.listener.ExperienceGuideClickListener;
import app.listener.ExperienceGuideCloseClickListener;
import app.listener.ExperienceGuideCountDownTimer;

/**
 * Guide shown before an experience task: a tap on it (when opened by a click, extra
 * "is_click_experience") or the end of its countdown answers result 274 (go on to the task).
 */
public class SpeechVoiceMultipleRewardExperienceGuideActivity extends BaseActivity {
    public static final int GUIDE_SECONDS = 5;

    /**
     * From "is_click_experience"; false when the extra is absent.
     */
    public boolean clickEnabled;
    public TextView countDownView;
    private ExperienceGuideCountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_multiple_reward_experience_guide);
        clickEnabled = getIntent().getBooleanExtra("is_click_experience", false);
        countDownView = findViewById(R.id.xlx_voice_tv_count_down);
        findViewById(R.id.xlx_voice_layout_guide).setOnClickListener(new ExperienceGuideClickListener(this));
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new ExperienceGuideCloseClickListener(this));
        trackEvent("experience_guide_view");
        // 5 * 1000L gives 5000 ms in 1 s steps; the long literal keeps the product a long.
        countDownTimer = new ExperienceGuideCountDownTimer(this, GUIDE_SECONDS * 1000L, 1000);
        countDownTimer.start();
    }

    public void trackEvent(String event) {
        Analytics.track(event);
    }

    public void updateCountDown(int second) {
        countDownView.setText(second + "s后自动进入");
    }

    @Override
    protected void onDestroy() {
        // The timer is created in onCreate, so it is non-null here; canceling keeps it from
        // ticking after the page is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
