/*
 * Plays the video from VIDEO_URL while a guide text, built with the EXTRA_NEED_TIMES count, fades
 * in over it; the close button just finishes the page.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import com.meltara.speech.base.BaseActivity;
import com.meltara.speech.voicereadsdk.R;

import app.listener.AnimatorStartShowListener;

/**
 * Video showing how to play the lottery (extra "VIDEO_URL"); its guide tells how many draws the
 * reward needs (extra "EXTRA_NEED_TIMES") and fades in with the video.
 */
public class InteractiveStrategyVideoActivity extends BaseActivity {
    public View guideView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_interactive_strategy_video);
        // EXTRA_NEED_TIMES defaults to 0, so a missing extra still yields a guide text, showing 0.
        guideView = findViewById(R.id.xlx_voice_tv_guide);
        ((TextView) guideView).setText("抽奖" + getIntent().getIntExtra("EXTRA_NEED_TIMES", 0) + "次即可获得奖励");
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(v -> finish());
        VideoView video = findViewById(R.id.xlx_voice_video_view);
        video.setVideoPath(getIntent().getStringExtra("VIDEO_URL"));
        // VideoView defers the start until the path is prepared, so calling it right after
        // setVideoPath is enough.
        video.start();
        // The guide's alpha goes from 0 to 1 over 500 ms; the listener is attached before start so
        // it receives the animation's callbacks from the beginning.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(guideView, "alpha", 0f, 1f);
        fadeIn.setDuration(500);
        fadeIn.addListener(new AnimatorStartShowListener(this));
        fadeIn.start();
    }
}
