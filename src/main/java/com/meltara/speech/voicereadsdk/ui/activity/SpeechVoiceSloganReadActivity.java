package com.meltara.speech.voicereadsdk.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.meltara.speech.landing.BaseVoiceActivity;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

import app.speech.ActivityStack;
import app.speech.PermissionUtils;
import app.speech.TipTextUpdater;
import stubs.speech.VoiceRecognizer;

/**
 * The voice page, where every ad starts: the ad and the slogan to read aloud. The microphone button
 * asks for the microphone with request code 1, whose result the base reports; once it is held the
 * page listens, and a read slogan opens the ad's landing page for its result (658: read again; the
 * reserve page's RESULT_OK: the task goes on; else the ad ends). Close ends the ad.
 */
public class SpeechVoiceSloganReadActivity extends BaseVoiceActivity {
    public TextView nameView;
    public TextView sloganView;
    public TextView tipView;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_slogan_read;
    }

    @Override
    public void initViews() {
        nameView = findViewById(R.id.xlx_voice_tv_ad_name);
        sloganView = findViewById(R.id.xlx_voice_tv_slogan);
        tipView = findViewById(R.id.xlx_voice_tv_tip);
        nameView.setText(adDetail.adName);
        sloganView.setText(adDetail.adContent);
        TipTextUpdater.setTipText(tipView, adDetail, "tip_waiting");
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && PermissionUtils.hasPermission(Manifest.permission.RECORD_AUDIO)) {
            readSlogan();
        }
    }

    /** Listens to the reading and checks it against the slogan; after failed or no voice it may be read again. */
    public void readSlogan() {
        TipTextUpdater.setTipText(tipView, adDetail, "tip_reading");
        String heard = VoiceRecognizer.listen();
        TipTextUpdater.setTipText(tipView, adDetail, "tip_verify");
        if (TextUtils.isEmpty(heard)) {
            TipTextUpdater.setTipText(tipView, adDetail, "tip_no_voice");
            return;
        }
        if (!heard.equals(adDetail.adContent)) {
            TipTextUpdater.setTipText(tipView, adDetail, "tip_failed");
            return;
        }
        TipTextUpdater.setTipText(tipView, adDetail, "tip_success");
        // The show held back until the slogan was read is told once.
        if (adDetail.readFirstSloganForce && SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null) {
            adDetail.readFirstSloganForce = false;
            SpeechVoiceSdk.getAdManger().getVoiceAdListener().onAdShow();
        }
        Intent landing = SpeechVoiceSdk.pageOf(this, adDetail);
        if (getClass().getName().equals(landing.getComponent().getClassName())) {
            ActivityStack.Holder.INSTANCE.closeAll();
        } else {
            startActivityForResult(landing, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 658) {
            TipTextUpdater.setTipText(tipView, adDetail, "tip_waiting");
        } else if (resultCode == RESULT_OK) {
            startActivityForResult(new Intent(this, SpeechVoiceMultipleRewardSingleActivity.class).putExtra("data", adDetail), 2);
        } else if (!isFinishing()) {
            ActivityStack.Holder.INSTANCE.closeAll();
        }
    }
}
