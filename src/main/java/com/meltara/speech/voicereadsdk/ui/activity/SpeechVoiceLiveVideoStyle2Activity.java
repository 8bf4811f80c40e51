/*
 * Live-room page style 2 on LiveActivity with page type "3". Each heart count from
 * onLoveCountChanged is stored in coinCount, and the coin counter pops by scaling from 1.4 back to
 * 1 over 300 ms. CoinCountAnimEndListener is given this activity for the end of each pop.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.landing.LiveActivity;
import com.meltara.speech.voicereadsdk.R;

import app.listener.CoinCountAnimEndListener;

/**
 * Live room, style 2: every heart the user sends adds a coin to a counter that pops.
 */
public class SpeechVoiceLiveVideoStyle2Activity extends LiveActivity {
    public TextView coinCountView;
    public int coinCount;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_live_video_v3;
    }

    @Override
    public String getPageType() {
        return "3";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        coinCountView = findViewById(R.id.xlx_voice_tv_coin_count);
    }

    @Override
    public void onLoveCountChanged(int count) {
        // Only the field changes here; the counter's text is not set in this method.
        coinCount = count;
        AnimatorSet pop = new AnimatorSet();
        pop.playTogether(ObjectAnimator.ofFloat(coinCountView, "scaleX", 1.4f, 1f), ObjectAnimator.ofFloat(coinCountView, "scaleY", 1.4f, 1f));
        pop.setDuration(300);
        pop.addListener(new CoinCountAnimEndListener(this));
        pop.start();
    }
}
