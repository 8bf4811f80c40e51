/*
 * Shows an ad's check-in landing card. onCreate reads the ad from extra "data" and wires the
 * action button to start its download through AdInstallTracker and the close button to finish. It
 * then uses over-page data from extra "over_page_data" or fetches it by the ad's logId.
 * onResultLoaded fills the name and button text from overPageResult. getLayoutId and loadResult
 * are the two hooks a subclass overrides.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.base.BaseActivity;
import com.meltara.speech.download.AdInstallTracker;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import app.listener.ClockLandingResultCallback;
import app.voice.api.VoiceNetApi;

/**
 * Check-in ("clock") landing: loads the ad's page data, then shows it with a button that gets the app.
 */
public class SpeechVoiceClockLandingActivity extends BaseActivity {
    public SingleAdDetailResult adDetail;
    public OverPageResult overPageResult;
    public TextView nameView;
    public TextView actionView;

    protected int getLayoutId() {
        return R.layout.xlx_voice_activity_clock_landing;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from getLayoutId(), so a subclass's layout is inflated before the
        // lookups below, and that layout must hold these same ids.
        setContentView(getLayoutId());
        adDetail = getIntent().getParcelableExtra("data");
        nameView = findViewById(R.id.xlx_voice_tv_ad_name);
        actionView = findViewById(R.id.xlx_voice_tv_action);
        actionView.setOnClickListener(v -> AdInstallTracker.getInstance(this, adDetail.adId, adDetail.logId, adDetail.packageName).download(adDetail, true));
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(v -> finish());
        overPageResult = getIntent().getParcelableExtra("over_page_data");
        // The network fetch is skipped when the caller already passed the page data.
        if (overPageResult != null) {
            onResultLoaded();
        } else {
            loadResult();
        }
    }

    protected void loadResult() {
        // onResultLoaded reads overPageResult, so that field must be set before the callback calls
        // it.
        new VoiceNetApi().fetchOverPage(adDetail.logId, new ClockLandingResultCallback(this));
    }

    public void onResultLoaded() {
        nameView.setText(overPageResult.getAdName());
        actionView.setText(overPageResult.getButtonMsg());
    }
}
