/*
 * Reads the ad from extra "data", registers a status listener on the ad's install tracker and
 * wires the action and close buttons. The ad name and button text come from extra "over_page_data"
 * when given, otherwise from a fetch by logId whose callback receives this activity and fills the
 * page through showOverPage. The tracker listener is removed in onDestroy.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.base.BaseActivity;
import com.meltara.speech.download.AdInstallTracker;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import app.listener.DownloadStatusListener;
import app.listener.OverPageCallback;
import app.listener.PopupWhiteLandingClickListener;
import app.voice.api.VoiceNetApi;

/**
 * White popup landing: the ad's page data and an action button whose background fills with the
 * download's progress.
 */
public class SpeechVoicePopupWhiteLandingActivity extends BaseActivity {
    /**
     * Required extra: onCreate reads its ids straight away.
     */
    public SingleAdDetailResult adDetail;
    public OverPageResult overPageResult;
    public AdInstallTracker downloadTracker;
    public TextView actionButton;
    /**
     * Kept public so DownloadStatusListener, which holds this activity, can reach it along with
     * actionButton.
     */
    public View progressView;
    private DownloadStatusListener downloadListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_popup_landing);
        adDetail = getIntent().getParcelableExtra("data");
        actionButton = findViewById(R.id.xlx_voice_tv_action);
        progressView = findViewById(R.id.xlx_voice_layout_progress);
        // The tracker is looked up by ad id, log id and package name; the listener added here is
        // removed in onDestroy.
        downloadTracker = AdInstallTracker.getInstance(this, adDetail.adId, adDetail.logId, adDetail.packageName);
        downloadListener = new DownloadStatusListener(this);
        downloadTracker.callbacks.add(downloadListener);
        actionButton.setOnClickListener(new PopupWhiteLandingClickListener(this));
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(v -> finish());
        // With the extra present nothing is fetched.
        overPageResult = getIntent().getParcelableExtra("over_page_data");
        if (overPageResult != null) {
            showOverPage();
        } else {
            new VoiceNetApi().fetchOverPage(adDetail.logId, new OverPageCallback(this));
        }
    }

    /**
     * Reads overPageResult, so it needs that field set first.
     */
    public void showOverPage() {
        ((TextView) findViewById(R.id.xlx_voice_tv_ad_name)).setText(overPageResult.getAdName());
        actionButton.setText(overPageResult.getButtonMsg());
    }

    @Override
    protected void onDestroy() {
        // Without this the tracker would keep a listener bound to this destroyed activity.
        downloadTracker.callbacks.remove(downloadListener);
        super.onDestroy();
    }
}
