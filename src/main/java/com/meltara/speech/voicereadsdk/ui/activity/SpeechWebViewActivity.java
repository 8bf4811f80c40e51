/*
 * Opens a web page from extra "url" in a JavaScript-enabled WebView, optionally over a transparent
 * window. The ad from "data", or an empty one when absent, takes the payment referer from
 * "tenpayReferer" when it is non-empty, and is handed to the download listener. The title bar
 * shows "title" when given; its navigation button finishes the page and back walks the web history
 * first. start builds the intent with these extras.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toolbar;

import androidx.annotation.Nullable;

import com.meltara.speech.base.BaseActivity;
import com.meltara.speech.download.DownloadHelper;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import app.listener.SpeechWebChromeClient;
import app.listener.SpeechWebViewClient;
import app.listener.WebApkDownloadListener;
import app.listener.WebPageDownloadListener;

/**
 * Plain web page of the module. Extras: "url", "data" (the ad; its referer for payment pages),
 * "title" (fixed title, else the page's), "tenpayReferer", "hindDownloadButton", "EXTRA_TRANSPARENT".
 * What the page offers to download is downloaded for the ad, whose pages follow the download.
 */
public class SpeechWebViewActivity extends BaseActivity {
    public WebView webView;
    public Toolbar titleBar;
    public String customTitle;
    /** The ad whose referer the payment host gets. */
    public SingleAdDetailResult webConfig;
    public DownloadHelper downloader;

    /** Opens url in this page for the ad; title fixes the title, tenpayReferer overrides the ad's. */
    public static void start(Context context, String url, SingleAdDetailResult adDetail, String title, String tenpayReferer, boolean hindDownloadButton) {
        // The extras written here are the ones onCreate reads back, except "hindDownloadButton".
        Intent intent = new Intent(context, SpeechWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("data", adDetail);
        intent.putExtra("title", title);
        intent.putExtra("tenpayReferer", tenpayReferer);
        intent.putExtra("hindDownloadButton", hindDownloadButton);
        // A non-activity context has no task to join; starting from one without
        // FLAG_ACTIVITY_NEW_TASK fails.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the window is transparent from the first frame.
        if (getIntent().getBooleanExtra("EXTRA_TRANSPARENT", false)) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(R.layout.xlx_voice_activity_web_view);
        webConfig = getIntent().getParcelableExtra("data");
        // An empty ad stands in when none was passed, so the referer assignment and the download
        // listener always get an object.
        if (webConfig == null) {
            webConfig = new SingleAdDetailResult();
        }
        String referer = getIntent().getStringExtra("tenpayReferer");
        // An empty or absent extra keeps the ad's own referer; a non-empty one overrides it on the
        // object the download listener also receives.
        if (!TextUtils.isEmpty(referer)) {
            webConfig.tenpayReferer = referer;
        }
        customTitle = getIntent().getStringExtra("title");
        titleBar = findViewById(R.id.xlx_voice_title_bar);
        titleBar.setNavigationOnClickListener(v -> finish());
        // With no title given, the title bar is not set here.
        if (!TextUtils.isEmpty(customTitle)) {
            titleBar.setTitle(customTitle);
        }
        webView = findViewById(R.id.xlx_voice_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new SpeechWebViewClient(this));
        webView.setWebChromeClient(new SpeechWebChromeClient(this));
        downloader = new DownloadHelper(this, new WebPageDownloadListener(this));
        // Receives webConfig, so downloads are tied to this ad, or to the empty one when none came
        // with the intent.
        webView.setDownloadListener(new WebApkDownloadListener(this, webConfig, downloader));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's history first and leaves only when none is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
