/*
 * Runs a browse-for-reward task. onCreate reads the ad and the browse JSON, shows the full
 * countdown and loads the page into a BrowseWebView whose callback is given this activity. A
 * main-thread Handler posts one tick per second, and each tick takes a second off remainingMillis.
 * When it reaches 0, the timer is marked done and checkBrowse reports the browsed seconds to the
 * server through BrowseCheckCallback. onPause stops the ticks and onResume restarts only a paused
 * countdown, while BrowseTimer.state and browseRequired keep a single tick chain and block any
 * restart after completion.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.meltara.speech.base.BaseActivity;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.HashMap;

import api.ApiClient;
import app.listener.BrowseCheckCallback;
import app.listener.BrowseQuitClickListener;
import app.listener.BrowseWebViewCallback;
import app.web.BrowseWebView;
import network.AdRequestBody;

/**
 * Browse-to-earn page: the user browses the ad's page for the asked seconds, then the server
 * checks the browse. Extras: "data" (the ad), "browse" (JSON of {@link BrowseConfig}).
 */
public class SpeechVoiceBrowseWebViewActivity extends BaseActivity {
    /** Idle time after a slide before the slide hint shows again. */
    private static final long GUIDE_DELAY_MILLIS = 5000;

    public SingleAdDetailResult adDetail;
    public BrowseConfig browseConfig;
    /**
     * The same object as browseConfig after onCreate.
     */
    public BrowseConfig pageConfig;
    /** 0 browsing, 2 check failed (retry shown), 3 verified. */
    public int checkStatus;
    public int taskType;
    public boolean browseRequired = true;
    /**
     * Milliseconds still to browse; starts at browseSeconds × 1000 and is clamped at 0.
     */
    public long remainingMillis;
    public int savedProgress;
    public long savedRemainingTime;
    public boolean pageLoaded;
    public boolean countDownOnDismiss;
    public boolean resumeOnDismiss;
    public BrowseWebView webView;
    public TextView countDownView;
    public View retryView;
    public View errorView;
    public View guideView;
    public View floatView;
    public final BrowseTimer browseTimer = new BrowseTimer();
    /**
     * Bound to the main looper, so ticks and the hint run on the UI thread and may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as fields so that removeCallbacks can match the exact Runnable that was posted.
     */
    private final Runnable tick = this::onTick;
    private final Runnable showFloat = () -> floatView.setVisibility(View.VISIBLE);

    public static void setCountDownOnDismiss(SpeechVoiceBrowseWebViewActivity activity, boolean countDown) {
        activity.countDownOnDismiss = countDown;
    }

    public static void setResumeOnDismiss(SpeechVoiceBrowseWebViewActivity activity, boolean resume) {
        activity.resumeOnDismiss = resume;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_reward_web_view);
        adDetail = getIntent().getParcelableExtra("data");
        browseConfig = new Gson().fromJson(getIntent().getStringExtra("browse"), BrowseConfig.class);
        pageConfig = browseConfig;
        taskType = adDetail.taskType;
        // 1000L keeps the product in long; e.g. 15 seconds gives 15000.
        remainingMillis = browseConfig.browseSeconds * 1000L;
        webView = findViewById(R.id.xlx_voice_web_view);
        countDownView = findViewById(R.id.xlx_voice_tv_count_down);
        retryView = findViewById(R.id.xlx_voice_tv_retry);
        errorView = findViewById(R.id.xlx_voice_tv_error);
        guideView = findViewById(R.id.xlx_voice_tv_guide);
        floatView = findViewById(R.id.xlx_voice_tv_float);
        // Shows the full time before any tick.
        showTime();
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new BrowseQuitClickListener(this));
        retryView.setOnClickListener(v -> {
            retryView.setVisibility(View.GONE);
            // The check repeats with the current remaining time.
            checkBrowse();
        });
        errorView.setOnClickListener(v -> {
            errorView.setVisibility(View.GONE);
            // Only the page reloads; the countdown is untouched.
            webView.reload();
        });
        webView.setCallback(new BrowseWebViewCallback(this));
        webView.load(browseConfig.url);
    }

    /** Starts (or goes on with) the countdown. */
    public void startCountDown() {
        // A timer that is already counting would otherwise post a second tick chain and count
        // twice as fast. Once browseRequired is false, the finished task never restarts.
        if (browseTimer.isState(1) || !browseRequired) {
            return;
        }
        browseTimer.state = 1;
        // The first tick comes a full second later, and pausing drops the pending tick, so a
        // part-second already waited is not counted.
        handler.postDelayed(tick, 1000);
    }

    /** Goes on with a countdown that was paused or not started. */
    public void resumeBrowse() {
        // Resumes only after pageLoaded is set, and only while no check has failed or passed.
        if (pageLoaded && checkStatus == 0) {
            guideView.setVisibility(View.GONE);
            startCountDown();
        }
    }

    public void pauseBrowse() {
        handler.removeCallbacks(tick);
        if (browseTimer.isState(1)) {
            // Only a counting timer becomes paused; unstarted or finished timers keep their state,
            // so onResume leaves them alone.
            browseTimer.state = 2;
        }
    }

    /** The guide over a page not yet slid; the countdown starts on the first slide. */
    public void showSlideGuide(boolean firstTime) {
        guideView.setVisibility(View.VISIBLE);
        // On first showing only the guide appears and counting waits; later calls also start the
        // countdown.
        if (!firstTime) {
            startCountDown();
        }
    }

    /** Shows the slide hint again if the user stops sliding. */
    public void showSlideGuide() {
        handler.removeCallbacks(showFloat);
        // Each call restarts the 5-second wait, so the hint appears 5 s after the last call unless
        // onSlide cancels it.
        handler.postDelayed(showFloat, GUIDE_DELAY_MILLIS);
    }

    public void onSlide() {
        handler.removeCallbacks(showFloat);
    }

    private void onTick() {
        // e.g. 15000 ms reaches 0 after 15 ticks; max keeps the value from going negative.
        remainingMillis = Math.max(0, remainingMillis - 1000);
        showTime();
        if (remainingMillis > 0) {
            handler.postDelayed(tick, 1000);
            return;
        }
        // Marking the timer done and clearing browseRequired before the check keeps startCountDown
        // from restarting. The pending hint is cancelled so it cannot reappear.
        browseTimer.state = 3;
        browseRequired = false;
        handler.removeCallbacks(showFloat);
        floatView.setVisibility(View.GONE);
        checkBrowse();
    }

    private void checkBrowse() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("logId", adDetail.logId);
        // Seconds browsed are the asked seconds minus the whole seconds left; after a full
        // countdown this is browseSeconds, e.g. 15.
        map.put("seconds", browseConfig.browseSeconds - (int) (remainingMillis / 1000));
        ApiClient.Holder.INSTANCE.service.checkBrowse(AdRequestBody.build(map)).enqueue(new BrowseCheckCallback(this));
    }

    private void showTime() {
        // Rounds up, so 14001 ms shows 15; with whole-second ticks the value is exact.
        countDownView.setText(String.format("浏览%d秒可获得奖励", (remainingMillis + 999) / 1000));
    }

    public void onBrowseVerified() {
        retryView.setVisibility(View.GONE);
        countDownView.setText("奖励已到账");
    }

    /** Percent of the asked time browsed. */
    public int getProgress() {
        long total = browseConfig.browseSeconds * 1000L;
        // A zero-second task counts as 100 percent rather than dividing by zero; e.g. 15000 total
        // with 6000 left gives 60.
        return total == 0 ? 100 : (int) ((total - remainingMillis) * 100 / total);
    }

    public long getRemainingTime() {
        return remainingMillis;
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseBrowse();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a paused countdown resumes here; a first start comes from resumeBrowse or
        // showSlideGuide.
        if (browseTimer.isState(2)) {
            resumeBrowse();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops every pending tick and hint so that none runs after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** The browse task: page, seconds asked, and whether a slide guide shows first (1). */
    public static class BrowseConfig {
        public String url;
        public int browseSeconds;
        public int showSlideGuide;

        public int isShowSlideGuide() {
            return showSlideGuide;
        }
    }

    /** Countdown state: 0 not started, 1 counting, 2 paused, 3 done. */
    public static class BrowseTimer {
        public int state;

        public boolean isState(int state) {
            return this.state == state;
        }
    }
}
