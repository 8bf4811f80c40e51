/*
 * Reads the task's ad from extra "data", shows step one's text and plays its audio, whose end
 * event reaches onAudioPlayEnd through UploadStepOneAudioListener. The guide image opens
 * UploadPictureDialog; the next button opens the system picker for an image. The picked file is
 * read whole, base64-encoded and sent with logId and tagId, and the page finishes once the upload
 * succeeds. The audio player is released in onDestroy.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.base.BaseActivity;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.media.audio.AudioPlayManager;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import api.ApiClient;
import app.http.ApiCallback;
import app.listener.UploadStepOneAudioListener;
import app.listener.UploadPictureCallback;
import app.speech.ToastUtils;
import dialog.UploadPictureDialog;
import network.AdRequestBody;
import okio.Okio;

/**
 * Screenshot task: step one is read out, then step two's guide (text, voice, sample picture) is
 * shown and the user picks the screenshot, which goes to the ad server. Extra "data": the task's ad.
 */
public class SpeechVoiceUploadPictureActivity extends BaseActivity {
    /**
     * Identifies the picker's result in onActivityResult; 0x201 is 513.
     */
    public static final int REQUEST_PICK = 0x201;

    public SingleAdDetailResult pageData;
    public IAudioStrategy audioPlayer;
    public TextView stepTextView;
    public View stepOneView;
    public View nextView;
    public View guideImageView;
    /**
     * Set true by onAudioPlayEnd.
     */
    public boolean audioEnded;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_upload_picture);
        pageData = getIntent().getParcelableExtra("data");
        stepOneView = findViewById(R.id.xlx_voice_tv_step1);
        stepTextView = findViewById(R.id.xlx_voice_tv_step2);
        nextView = findViewById(R.id.xlx_voice_tv_next);
        guideImageView = findViewById(R.id.xlx_voice_iv_guide);
        ((TextView) stepOneView).setText(pageData.stepOneText);
        guideImageView.setOnClickListener(v -> {
            UploadPictureDialog dialog = new UploadPictureDialog(this);
            // The callback gets this activity, so the dialog's outcome can reach the page.
            dialog.callback = new UploadPictureCallback(this);
            dialog.show();
        });
        nextView.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK));
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(v -> finish());
        audioPlayer = AudioPlayManager.getAudioStrategy();
        audioPlayer.init(this);
        // The listener is attached before play so the end event is not missed.
        audioPlayer.setAudioListener(new UploadStepOneAudioListener(this));
        audioPlayer.play(pageData.stepOneAudio);
    }

    /** The step-two voice has ended: the upload button is ready. */
    public void onAudioPlayEnd() {
        audioEnded = true;
        nextView.setEnabled(true);
    }

    /** The picked screenshot goes to the ad server; once it is there the page closes. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a cancelled pick are ignored, leaving the page as it is.
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK) {
            return;
        }
        // try-with-resources closes the stream once the bytes are read, whether reading succeeds
        // or not.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Map<String, Object> params = new HashMap<>();
            params.put("logId", pageData.logId);
            params.put("tagId", pageData.tagId);
            // The whole image is held in memory and base64 grows it by a third: 3 MB of bytes
            // becomes 4 MB of text.
            params.put("picture", Okio.buffer(Okio.source(in)).readByteString().base64());
            // Only success finishes the page; a failed upload leaves it open for another try.
            ApiClient.Holder.INSTANCE.service.uploadScreenshot(AdRequestBody.build(params)).enqueue(new ApiCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    finish();
                }
            });
        } catch (IOException e) {
            // An IOException from opening or reading the picked file shows a toast and sends
            // nothing.
            ToastUtils.show("截图读取失败");
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player set up in onCreate.
        audioPlayer.release(this);
        super.onDestroy();
    }
}
