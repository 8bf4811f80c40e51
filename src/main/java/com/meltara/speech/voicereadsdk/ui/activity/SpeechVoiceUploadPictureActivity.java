package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.meltara.speech.base.BaseActivity;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.ScreenshotMantleGuide;
import com.meltara.speech.voicereadsdk.media.audio.AudioPlayManager;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

import app.listener.UploadAudioListener2;
import app.listener.UploadPictureCallback;
import dialog.UploadPictureDialog;

/**
 * Screenshot task: step one is read out, then step two's guide (text, voice, sample picture) is
 * shown and the user picks the screenshot to upload. Extra "page_data": JSON of {@link PageData}.
 */
public class SpeechVoiceUploadPictureActivity extends BaseActivity {
    public static final int REQUEST_PICK = 0x201;

    public PageData pageData;
    public IAudioStrategy audioPlayer;
    public TextView stepTextView;
    public View stepOneView;
    public View nextView;
    public View guideImageView;
    public boolean audioEnded;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_upload_picture);
        String json = getIntent().getStringExtra("page_data");
        pageData = TextUtils.isEmpty(json) ? new PageData() : new Gson().fromJson(json, PageData.class);
        stepOneView = findViewById(R.id.xlx_voice_tv_step1);
        stepTextView = findViewById(R.id.xlx_voice_tv_step2);
        nextView = findViewById(R.id.xlx_voice_tv_next);
        guideImageView = findViewById(R.id.xlx_voice_iv_guide);
        ((TextView) stepOneView).setText(pageData.stepOneText);
        guideImageView.setOnClickListener(v -> {
            UploadPictureDialog dialog = new UploadPictureDialog(this);
            dialog.callback = new UploadPictureCallback(this);
            dialog.show();
        });
        nextView.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK));
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(v -> finish());
        audioPlayer = AudioPlayManager.getAudioStrategy();
        audioPlayer.init(this);
        audioPlayer.setAudioListener(new UploadAudioListener2(this));
        audioPlayer.play(pageData.stepOneAudio);
    }

    /** The step-two voice has ended: the upload button is ready. */
    public void onAudioPlayEnd() {
        audioEnded = true;
        nextView.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        audioPlayer.release(this);
        super.onDestroy();
    }

    /** The screenshot task's guide: step one's text and voice, step two's guide. */
    public static class PageData {
        public String stepOneText;
        public String stepOneAudio;
        public ScreenshotMantleGuide screenshotMantleGuide;

        public ScreenshotMantleGuide getScreenshotMantleGuide() {
            return screenshotMantleGuide;
        }
    }
}
