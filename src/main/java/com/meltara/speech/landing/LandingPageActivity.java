/*
 * Base landing page for an ad's goods: onCreate makes the status bar transparent, sets the
 * subclass layout, reads the ad detail and a background file name from the intent, then runs
 * initViews and bindAdvertGoods. Binding fills the buy button, wires the back and buy clicks and
 * may delay showing the back button, sharing one handler and runnable with onDestroy. The system
 * back key is ignored, so leaving goes through the back or replay buttons.
 */
package com.meltara.speech.landing;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertGoodsInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import app.speech.ActivityStack;
import app.speech.DebouncedClickListener;
import app.speech.ExternalAppLauncher;
import app.speech.RewardVerifier;
import app.speech.StatusBarUtils;

import app.voice.api.EventReporter;

import com.meltara.speech.base.BaseActivity;

import java.util.HashMap;

import app.analytics.Analytics;

public abstract class LandingPageActivity extends BaseActivity {

    public SingleAdDetailResult adDetail;
    public TextView shopButton;
    public TextView replayButton;
    /**
     * Set only when a delayed back-button reveal was posted; onDestroy removes it so it cannot
     * fire after the activity is gone.
     */
    public Runnable showBackRunnable;
    public Handler handler = new Handler();
    public View backButton;
    public String backgroundFile;

    public abstract int getLayoutId();

    public void initViews() {
        backButton = findViewById(R.id.xlx_voice_back);
        shopButton = findViewById(R.id.xlx_voice_tv_go_tiktok);
        replayButton = findViewById(R.id.xlx_voice_tv_replay);
        // Replay finishes this page with result code 658 for the caller to read.
        replayButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Analytics.track("shopping_replay");
                setResult(658);
                finish();
            }
        });
    }

    /**
     * Left empty so the back key neither finishes nor leaves the page.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparentStatusBar(this);
        setContentView(getLayoutId());
        adDetail = getIntent().getParcelableExtra("data");
        backgroundFile = getIntent().getStringExtra("EXTRA_BACKGROUND_FILE");

        // initViews must run before bindAdvertGoods, which uses the buttons it finds.
        initViews();
        bindAdvertGoods();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (showBackRunnable != null) {
            handler.removeCallbacks(showBackRunnable);
        }
    }

    public void bindAdvertGoods() {
        if (adDetail == null || adDetail.advertGoods == null) return;

        AdvertGoodsInfo advertGoods = adDetail.advertGoods;

        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "7");
        params.put("landing_type", 0);
        Analytics.trackWithParams("landing_page_view", params);

        shopButton.setText(advertGoods.getBuyButton());
        // A positive value hides the back button and shows it that many seconds later, reporting
        // the page show then; e.g. 5 posts the reveal after 5000 ms. Zero or less reports at once
        // and leaves the back button as laid out.
        int pageCloseShowTime = adDetail.advertGoods.getPageCloseShowTime();
        if (pageCloseShowTime > 0) {
            showBackRunnable = this::showBackButton;
            backButton.setVisibility(View.GONE);
            handler.postDelayed(showBackRunnable, pageCloseShowTime * 1000);
        } else {
            reportPageShow();
        }

        backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Analytics.track("landing_back_click");
                // Back calls closeAll on the shared activity stack rather than finishing just this
                // page.
                ActivityStack.Holder.INSTANCE.closeAll();
            }
        });

        shopButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Analytics.track("shopping_click");

                // Each buy click reports the ad, log and tag ids with source page "3" before
                // launching the target app or URL.
                BaseAppInfo baseAppInfo = new BaseAppInfo();
                baseAppInfo.setAdId(adDetail.adId);
                baseAppInfo.setLogId(adDetail.logId);
                baseAppInfo.setTagId(adDetail.tagId);
                baseAppInfo.setFromPage("3");
                EventReporter.reportAppInfo(baseAppInfo);

                ExternalAppLauncher.launchApp(LandingPageActivity.this, adDetail.logId,
                        adDetail.advertGoods.getBuyUrlType(),
                        adDetail.advertGoods.getBuyUrl(),
                        adDetail.advertGoods.getPackageNames(),
                        adDetail.advertGoods.getUnInstallTips());
            }
        });

        // Any throwable from the tag-view report is swallowed so it cannot crash the page.
        try {
            EventReporter.reportTagView(adDetail.logId, adDetail.tagId);
        } catch (Throwable ignored) {
        }
    }

    private void showBackButton() {
        backButton.setVisibility(View.VISIBLE);
        reportPageShow();
    }

    /**
     * Calls the reward check with the ad's log ids and a false flag; each bind calls it once,
     * either at once or when the back button appears.
     */
    public void reportPageShow() {
        RewardVerifier.verifyReward(adDetail.logId, adDetail.openLogId, adDetail.icpmOne, false);
    }

}
