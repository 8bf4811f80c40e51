/*
 * WebView with JavaScript and DOM storage turned on. Its own WebViewClient passes page starts,
 * page finishes, main-frame errors and history updates to the callback field, always handing over
 * this view. Touches go first to the optional touch listener, then to normal WebView handling.
 * Both fields are read when each event arrives, so either can be set or replaced at any time.
 */
package app.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The browse-to-earn web view: hands page loads, errors and every loaded URL to its callback,
 * and its touches to a touch listener.
 */
public class BrowseWebView extends WebView {
    public WebViewCallback callback;
    public View.OnTouchListener touchListener;

    public BrowseWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public BrowseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // The client is installed in the constructor. Calling setWebViewClient later would replace
        // it and stop all forwarding to the callback.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (callback != null) callback.onPageStarted(BrowseWebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (callback != null) callback.onPageFinished(BrowseWebView.this, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors for subresources such as images are dropped, so only main-frame failures
                // reach onReceivedError. The description is converted from CharSequence to String.
                if (callback != null && request.isForMainFrame()) {
                    callback.onReceivedError(BrowseWebView.this, error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
                }
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // Runs whenever the visited history is updated, reloads included, so onUrlLoaded
                // may fire more than once for the same URL.
                if (callback != null) callback.onUrlLoaded(BrowseWebView.this, url);
            }
        });
    }

    public void setCallback(WebViewCallback callback) {
        this.callback = callback;
    }

    public void setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void load(String url) {
        loadUrl(url);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            // The listener's return value is ignored, so it can watch events but not consume them.
            // Scrolling and clicks still work as usual.
            touchListener.onTouch(this, event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Every method is empty, so a subclass overrides only the events it needs.
     */
    public abstract static class WebViewCallback {
        public void onPageStarted(BrowseWebView view, String url, Bitmap favicon) {
        }

        public void onPageFinished(BrowseWebView view, String url) {
        }

        public void onReceivedError(BrowseWebView view, int errorCode, String description, String failingUrl) {
        }

        public void onUrlLoaded(BrowseWebView view, String url) {
        }
    }
}
