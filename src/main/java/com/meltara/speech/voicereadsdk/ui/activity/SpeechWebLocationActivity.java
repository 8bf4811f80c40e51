/*
 * Reads the ad from extra "data", the page from "url" and a flag from "resetTime", then sets up a
 * JavaScript-enabled WebView whose client, chrome client and download listener each receive this
 * activity. A spinner turns while the content slides up from the bottom; when the slide ends,
 * onEnterAnimationEnd shows or hides the spinner by the page's load progress. Downloads started by
 * the page go through a DownloadHelper whose status listener reports back, and notifyJs and
 * dispatchAction pass JSON into the page's JavaScript. Back first walks the web history.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Toolbar;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.meltara.speech.base.BaseActivity;
import com.meltara.speech.download.DownloadHelper;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.WebDownloadInfoBean;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.HashMap;
import java.util.Map;

import app.listener.PageEnterAnimationListener;
import app.listener.SpeechWebLocationViewClient;
import app.listener.WebDownloadStatusListener;
import app.listener.WebApkDownloadListener;
import app.listener.WebTitleChromeClient;

/**
 * H5 landing page of an ad: slides in, loads "url", downloads what the page offers and tells the
 * page about it through JavaScript. Extras: "data" (the ad), "url", "resetTime".
 */
public class SpeechWebLocationActivity extends BaseActivity {
    public SingleAdDetailResult adDetail;
    public View contentLayout;
    public View loadingView;
    public View webContainer;
    public WebView webView;
    public Toolbar titleBar;
    public String pageUrl;
    /**
     * False when the extra is absent.
     */
    public boolean resetTimeEnabled;
    public boolean needGoBack;
    public boolean enterAnimationEnd;
    public boolean downloadMode;
    public boolean downloadStarted;
    public DownloadHelper downloader;

    /**
     * Gson turns info into JSON, which becomes the argument of a call to the named page function.
     */
    public static void notifyJs(SpeechWebLocationActivity activity, String method, WebDownloadInfoBean info) {
        activity.invokeJs(method, new Gson().toJson(info));
    }

    public static void setEnterAnimationEnd(SpeechWebLocationActivity activity, boolean end) {
        activity.enterAnimationEnd = end;
    }

    public static void setDownloadMode(SpeechWebLocationActivity activity, boolean downloadMode) {
        activity.downloadMode = downloadMode;
    }

    /** A download started from the page; once done, the page goes back to where it began. */
    public static void setDownloadStarted(SpeechWebLocationActivity activity, boolean started) {
        activity.downloadStarted = started;
        // One flag drives all three fields, so passing false also clears needGoBack and
        // downloadMode.
        activity.needGoBack = started;
        setDownloadMode(activity, started);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_web_location);
        adDetail = getIntent().getParcelableExtra("data");
        pageUrl = getIntent().getStringExtra("url");
        resetTimeEnabled = getIntent().getBooleanExtra("resetTime", false);
        contentLayout = findViewById(R.id.xlx_voice_layout_content);
        loadingView = findViewById(R.id.xlx_voice_iv_loading);
        webContainer = findViewById(R.id.xlx_voice_layout_web);
        titleBar = findViewById(R.id.xlx_voice_title_bar);
        titleBar.setNavigationOnClickListener(v -> finish());
        webView = findViewById(R.id.xlx_voice_web_view);
        // JavaScript must be on for the page to run and for invokeJs calls to have any effect.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new SpeechWebLocationViewClient(this));
        webView.setWebChromeClient(new WebTitleChromeClient(this));
        downloader = new DownloadHelper(this, new WebDownloadStatusListener(this));
        // The page's download requests go to WebApkDownloadListener, which gets the ad and the
        // helper whose status goes to WebDownloadStatusListener.
        webView.setDownloadListener(new WebApkDownloadListener(this, adDetail, downloader));

        // Turns about the spinner's own centre, one turn per 800 ms, repeating without end.
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(800);
        spin.setRepeatCount(Animation.INFINITE);
        loadingView.startAnimation(spin);
        contentLayout.setVisibility(View.INVISIBLE);
        // Starts one parent height below its place and slides up to it over 300 ms; X does not
        // move.
        TranslateAnimation enter = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
        enter.setDuration(300);
        enter.setAnimationListener(new PageEnterAnimationListener(this));
        contentLayout.startAnimation(enter);
        // Loading begins while the slide runs, so the page may be ready before it ends.
        webView.loadUrl(pageUrl);
    }

    /** Calls the page's JavaScript function method with args (JSON text). */
    public void invokeJs(String method, String args) {
        // args must be a valid JavaScript expression: invokeJs("f", "{\"a\":1}") runs f({"a":1}).
        // The null callback means any return value is ignored.
        webView.evaluateJavascript(method + "(" + args + ")", null);
    }

    /** Tells the page about a native action: dispatchAction({"action": ..., "data": ...}). */
    public void dispatchAction(String action, Object data) {
        // The message is a JSON object with keys action and data; data is serialized by Gson as it
        // stands.
        Map<String, Object> message = new HashMap<>();
        message.put("action", action);
        message.put("data", data);
        invokeJs("dispatchAction", new Gson().toJson(message));
    }

    public void onEnterAnimationEnd() {
        // A page already fully loaded hides the spinner; at progress 60 it stays visible until
        // something else hides it.
        loadingView.setVisibility(webView.getProgress() >= 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's history first and leaves the activity only when none is
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
