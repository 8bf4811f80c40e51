/*
 * Routes navigation in the general web view. http and https links are reloaded in the same view
 * with a Referer header, and other schemes are handed to an app through a view intent. Load errors
 * on a transparent screen make the window background opaque, and SSL errors go to the default
 * handling.
 */
package app.listener;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SpeechWebViewClient extends WebViewClient {

    private final SpeechWebViewActivity activity;

    public SpeechWebViewClient(SpeechWebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (URLUtil.isNetworkUrl(url)) {
            // Tenpay pages get the configured referer when one is set; every other network URL,
            // and tenpay when that setting is empty, gets the current page URL as Referer.
            if (url.contains("https://wx.tenpay.com") && !TextUtils.isEmpty(activity.webConfig.tenpayReferer)) {
                Map<String, String> map = new HashMap<>();
                map.put("Referer", activity.webConfig.tenpayReferer);
                view.loadUrl(url, map);
            } else {
                Map<String, String> extraHeaders = Collections.singletonMap("Referer", activity.webView.getUrl());
                view.loadUrl(url, extraHeaders);
            }

            // Returning true stops the WebView's own load, because loadUrl has already started the
            // load with the headers.
            return true;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // When no app resolves the intent, the link is dropped and true is still returned, so
            // the WebView does not try to load it.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception, the base class decides whether the WebView loads the URL.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        // This overload is also called for subresource failures, so one failed image on a
        // transparent screen also sets the #FAFAFA background.
        if (activity.getIntent().getBooleanExtra("EXTRA_TRANSPARENT", false)) {
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FAFAFA")));
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // JavaScript is switched on before the base call.
        view.getSettings().setJavaScriptEnabled(true);
        // the default handling cancels the load
        super.onReceivedSslError(view, handler, error);
    }
}
