package com.meltara.speech.voicereadsdk.ui.activity;

import android.Manifest;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.meltara.speech.landing.BaseVoiceActivity;
import com.meltara.speech.voicereadsdk.R;

import app.speech.ActivityStack;

/**
 * The voice page: the ad and the slogan to read aloud. The microphone button asks for the
 * microphone with request code 1, whose result the base reports; close ends the ad.
 */
public class SpeechVoiceSloganReadActivity extends BaseVoiceActivity {
    public TextView nameView;
    public TextView sloganView;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_slogan_read;
    }

    @Override
    public void initViews() {
        nameView = findViewById(R.id.xlx_voice_tv_ad_name);
        sloganView = findViewById(R.id.xlx_voice_tv_slogan);
        nameView.setText(adDetail.adName);
        sloganView.setText(adDetail.adContent);
    }

    @Override
    public void initListeners() {
        findViewById(R.id.xlx_voice_tv_record).setOnClickListener(v ->
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1));
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(v -> ActivityStack.Holder.INSTANCE.closeAll());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initParams() {
    }
}
