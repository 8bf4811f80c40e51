/*
 * Reads the ad from extra "data", registers a download listener on the ad's install tracker and
 * pulses the download button until the animation is disposed. The page text comes from extra
 * "over_page_data" when given, otherwise from a network fetch whose callback receives this
 * activity. The tracker listener and the pulse timer are both undone in onDestroy.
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
import com.meltara.speech.voicereadsdk.ui.widget.DownloadProgressButton;

import java.util.concurrent.TimeUnit;

import app.listener.FuzzyLandingClickListener;
import app.listener.FuzzyLandingDownloadListener;
import app.listener.FuzzyLandingOverPageCallback;
import app.voice.api.VoiceNetApi;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Popup landing with a blurred ("fuzzy") backdrop: the ad's page data and a download button that
 * follows the download.
 */
public class SpeechVoicePopupFuzzyLandingActivity extends BaseActivity {
    /**
     * Required extra: onCreate reads its ids at once.
     */
    public SingleAdDetailResult adDetail;
    public OverPageResult overPageResult;
    public AdInstallTracker downloadTracker;
    public DownloadProgressButton downloadButton;
    /** The button's pulse until the download starts. */
    public Disposable animationDisposable;
    private FuzzyLandingDownloadListener downloadListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_fuzzy_landing);
        adDetail = getIntent().getParcelableExtra("data");
        // The tracker is looked up by ad id, log id and package name; the listener added to its
        // callbacks here is removed again in onDestroy.
        downloadTracker = AdInstallTracker.getInstance(this, adDetail.adId, adDetail.logId, adDetail.packageName);
        downloadListener = new FuzzyLandingDownloadListener(this);
        downloadTracker.callbacks.add(downloadListener);
        downloadButton = findViewById(R.id.xlx_voice_download_button);
        downloadButton.setOnClickListener(new FuzzyLandingClickListener(this));
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(v -> finish());
        // The interval emits its first tick after 600 ms and is observed on the main thread; tick
        // 0 sets scale 1.05, tick 1 sets 1, so the button's width swells every 1.2 s.
        animationDisposable = Observable.interval(600, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> downloadButton.setScaleX(tick % 2 == 0 ? 1.05f : 1f));
        // When the over-page data came with the intent no request is made; otherwise it is fetched
        // by logId and the callback gets this activity.
        overPageResult = getIntent().getParcelableExtra("over_page_data");
        if (overPageResult != null) {
            refreshView();
        } else {
            new VoiceNetApi().fetchOverPage(adDetail.logId, new FuzzyLandingOverPageCallback(this));
        }
    }

    /**
     * Reads overPageResult, so it may only run once that field is set.
     */
    public void refreshView() {
        ((TextView) findViewById(R.id.xlx_voice_tv_ad_name)).setText(overPageResult.getAdName());
        downloadButton.setText(overPageResult.getButtonMsg());
    }

    @Override
    protected void onDestroy() {
        // Removes the listener added in onCreate; without it the tracker would keep a listener
        // bound to this destroyed activity.
        downloadTracker.callbacks.remove(downloadListener);
        // Disposing stops the interval, so no tick touches the button after destruction.
        if (animationDisposable != null) {
            animationDisposable.dispose();
        }
        super.onDestroy();
    }
}
