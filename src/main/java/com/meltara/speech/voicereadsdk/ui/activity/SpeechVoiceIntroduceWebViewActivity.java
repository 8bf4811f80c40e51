/*
 * Runs a lottery-style interact task in a web view. onCreate parses the "interact" JSON into
 * InteractInfo with Gson, sets the progress bar's maximum to needTimes and shows
 * "userTimes/needTimes". It then loads the URL of the interact at interactIndex and hands page
 * events to IntroduceKeywordListener. The static setters and public fields let the listener
 * classes record keyword matches and check state. refreshPage stops the gesture hint, and
 * onRewardSuccess fills the progress to its maximum.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.meltara.speech.base.BaseActivity;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.ArrayList;
import java.util.List;

import app.listener.InteractQuitClickListener;
import app.listener.IntroduceKeywordListener;
import app.listener.StrategyClickListener;
import app.web.BrowseWebView;

/**
 * Interactive (lottery) page: the user draws on the ad's lottery pages; a loaded URL holding one of
 * the page's keywords counts as a draw, which the server checks. Extras: "data" (the ad),
 * "interact" (JSON of {@link InteractInfo}).
 */
public class SpeechVoiceIntroduceWebViewActivity extends BaseActivity {
    public SingleAdDetailResult adDetail;
    public InteractInfo interactInfo;
    /**
     * Index into interactInfo.interacts of the lottery page now in use; currentInteractUrl reads
     * it, so it must stay below the list's size.
     */
    public int interactIndex;
    /**
     * Draws counted so far, starting at 0; it is the left side of the "x/needTimes" text.
     */
    public int userTimes;
    public boolean keywordMatched;
    public boolean checking;
    public boolean rewardVerified;
    public BrowseWebView webView;
    public TextView actionButton;
    public TextView drawTipView;
    public TextView progressText;
    public ProgressBar progressBar;
    public View gestureView;
    public View guideView;
    public View targetView;
    public Runnable gestureRunnable;
    public Animator gestureAnimation;

    public static void setChecking(SpeechVoiceIntroduceWebViewActivity activity, boolean checking) {
        activity.checking = checking;
    }

    public static void setKeywordMatched(SpeechVoiceIntroduceWebViewActivity activity, boolean matched) {
        activity.keywordMatched = matched;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_introduce_web_view);
        adDetail = getIntent().getParcelableExtra("data");
        // The extra is required: Gson returns null for a null string, and getNeedTimes below would
        // then fail. JSON keys map to the fields needTimes, videoUrl and interacts by name.
        interactInfo = new Gson().fromJson(getIntent().getStringExtra("interact"), InteractInfo.class);
        webView = findViewById(R.id.xlx_voice_web_view);
        actionButton = findViewById(R.id.xlx_voice_tv_action);
        drawTipView = findViewById(R.id.xlx_voice_tv_draw_tip);
        progressText = findViewById(R.id.xlx_voice_tv_progress);
        progressBar = findViewById(R.id.xlx_voice_progress_bar);
        gestureView = findViewById(R.id.xlx_voice_iv_gesture);
        guideView = findViewById(R.id.xlx_voice_tv_guide);
        targetView = drawTipView;
        progressBar.setMax(interactInfo.getNeedTimes());
        // Example: with needTimes 3 and no draws yet, the text reads "0/3".
        progressText.setText(String.format("%d/%d", userTimes, interactInfo.getNeedTimes()));
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new InteractQuitClickListener(this));
        findViewById(R.id.xlx_voice_tv_strategy).setOnClickListener(new StrategyClickListener(this));
        webView.setCallback(new IntroduceKeywordListener(this));
        webView.load(currentInteractUrl());
    }

    public String currentInteractUrl() {
        // An empty interacts list makes this get throw IndexOutOfBoundsException.
        return interactInfo.getInteracts().get(interactIndex).url;
    }

    /** The page the user is on now. */
    public String getPageUrl() {
        String url = webView.getUrl();
        // When the web view reports no URL, the current lottery page's URL is returned instead.
        return url != null ? url : currentInteractUrl();
    }

    /** Back to the current lottery page for the next draw. */
    public void refreshPage() {
        // The pending hint is taken off the view's queue and the field cleared, so it cannot show
        // after the refresh.
        if (gestureRunnable != null) {
            gestureView.removeCallbacks(gestureRunnable);
            gestureRunnable = null;
        }
        gestureView.setVisibility(View.GONE);
        if (gestureAnimation != null) {
            gestureAnimation.cancel();
        }
    }

    public void onRewardSuccess() {
        // Progress and text jump to needTimes whatever userTimes holds, e.g. "3/3", and the tip
        // then says the reward has arrived.
        progressBar.setProgress(interactInfo.getNeedTimes());
        progressText.setText(String.format("%d/%d", interactInfo.getNeedTimes(), interactInfo.getNeedTimes()));
        drawTipView.setText("奖励已到账");
    }

    /** The lottery task: draws needed, its lottery pages and the strategy video. */
    public static class InteractInfo {
        /**
         * Draws required; it is also the progress bar's maximum.
         */
        public int needTimes;
        public String videoUrl;
        public List<Interact> interacts = new ArrayList<>();

        public int getNeedTimes() {
            return needTimes;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public List<Interact> getInteracts() {
            return interacts;
        }
    }

    /** One lottery page and the URL keywords that show a draw was made. */
    public static class Interact {
        public String url;
        /**
         * Starts as an empty list, so a JSON object without "keywords" still yields a non-null
         * list.
         */
        public List<String> keywords = new ArrayList<>();

        public List<String> getKeywords() {
            return keywords;
        }
    }
}
