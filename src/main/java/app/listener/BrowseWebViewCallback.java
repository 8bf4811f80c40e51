/*
 * Tracks page loads in the browse web view so that the first finished load of a started URL starts
 * the browse flow. Starts are queued, and each finish is matched against the queue by host and
 * path. An error drops the failing URL, shows the error view and sends an analytics event with the
 * ad id and error description.
 */
package app.listener;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.analytics.Analytics;
import app.web.BrowseWebView;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowseWebViewCallback extends BrowseWebView.WebViewCallback {

    private final SpeechVoiceBrowseWebViewActivity activity;

    public BrowseWebViewCallback(SpeechVoiceBrowseWebViewActivity activity){
        this.activity = activity;
    }

    /**
     * Holds URLs whose load has started but has not yet finished or failed; URLs on the ad
     * redirect endpoint are never added.
     */
    private final List<String> pendingUrls = new ArrayList<>();

    @Override
    public void onPageStarted(BrowseWebView view, String url, Bitmap favicon) {
        if (!url.contains("/v1/ad/url-redirect")) {
            pendingUrls.add(url);
        }
    }

    @Override
    public void onPageFinished(BrowseWebView view, String url) {
        for (String pendingUrl : pendingUrls) {
            Uri pendingUri = Uri.parse(pendingUrl);

            Uri currentUri = Uri.parse(url);
            if (!TextUtils.equals(pendingUri.getHost(), currentUri.getHost())
                    || !TextUtils.equals(pendingUri.getPath(), currentUri.getPath())) {
                continue;
            }

            // Removing during the for-each is only valid because the loop breaks straight after;
            // continuing the loop would throw ConcurrentModificationException.
            pendingUrls.remove(pendingUrl);

            // pageLoaded makes this setup run once per activity; later matching finishes only
            // dequeue their URL.
            if (!activity.pageLoaded) {
                activity.pageLoaded = true;
                activity.webView.setTouchListener(new BrowseWebViewTouchListener(activity));
                if (activity.browseConfig.isShowSlideGuide() == 1) {
                    activity.showSlideGuide(true);
                } else {
                    activity.startCountDown();
                }
            }
            break;
        }
    }

    @Override
    public void onReceivedError(BrowseWebView view, int errorCode, String description, String failingUrl) {
        // Removal is by exact string, so the queued entry goes only if failingUrl equals the URL
        // passed to onPageStarted.
        pendingUrls.remove(failingUrl);
        activity.errorView.setVisibility(View.VISIBLE);

        Map<String, Object> properties = new HashMap<>();
        properties.put("adId", activity.adDetail.adId);
        properties.put("errorDescription", description);
        Analytics.trackWithParams("browse_page_error", properties);
    }
}
