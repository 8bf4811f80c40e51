/*
 * Handles page events for the H5 landing WebView. Finished pages clear the loading animation after
 * a delay and may reset the countdown. Errors for the page's own URL switch it to a white
 * background. Network link clicks reload in place with a Referer header, while other schemes go to
 * an external app.
 */
package app.listener;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.speech.StatusBarUtils;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * WebView客户端
 */
public class SpeechWebLocationViewClient extends WebViewClient {

    public final SpeechWebLocationActivity activity;

    public SpeechWebLocationViewClient(SpeechWebLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        // The Handler uses the calling thread's looper, and the loading animation is cleared 1000
        // ms after the page finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 清理动画
                activity.loadingView.clearAnimation();
            }
        }, 1000);

        // When resetTimeEnabled is false this is skipped, so the countdown keeps running across
        // page loads.
        if (activity.resetTimeEnabled) {
            // 重置倒计时
            activity.dispatchAction("resetTime", null);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        Uri failingUri = Uri.parse(failingUrl);
        Uri uri = Uri.parse(activity.pageUrl);

        // 域名相同，比对path
        if (TextUtils.equals(failingUri.getHost(), uri.getHost())) {
            String oldUriPath = failingUri.getPath();
            String uriPath = uri.getPath();
            // An empty path and "/" count as the same page, so a URL without a trailing slash
            // still matches one with it.
            boolean isSameUrl = TextUtils.equals(oldUriPath, uriPath) ||
                    ("".equals(oldUriPath) && "/".equals(uriPath)) ||
                    ("".equals(uriPath) && "/".equals(oldUriPath));

            // 域名和path相同，比对参数
            if (isSameUrl && TextUtils.equals(failingUri.getQuery(), uri.getQuery())) {
                // 背景设为白色
                activity.webView.setBackgroundColor(Color.WHITE);
                activity.webContainer.setBackgroundColor(Color.WHITE);
                activity.contentLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0);
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        webView.getSettings().setJavaScriptEnabled(true);
        // 证书错误时由默认实现取消加载
        super.onReceivedSslError(webView,sslErrorHandler,sslError);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Network URLs stay in this WebView: the URL is reloaded with a Referer header, and true
        // is returned so the WebView does not load it a second time.
        if (URLUtil.isNetworkUrl(url)) {
            // 微信支付页面使用指定的Referer
            if (url.contains("https://wx.tenpay.com") && !TextUtils.isEmpty(activity.adDetail.tenpayReferer)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("Referer", activity.adDetail.tenpayReferer);
                view.loadUrl(url, map);
            } else {
                Map<String, String> extraHeaders = Collections.singletonMap("Referer", activity.webView.getUrl());
                view.loadUrl(url, extraHeaders);
            }
            return true;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Other schemes open in a new task only if some app resolves them; true is returned
            // even when none does, so the WebView does not try to load them.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when parsing the URL or starting the intent throws.
        return super.shouldOverrideUrlLoading(view, url);
    }

}
