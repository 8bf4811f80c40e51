/*
 * Handles page events for the general web view screen. Page titles fill the title bar unless a
 * custom title is set, and JavaScript alerts are confirmed without showing anything. A microphone
 * request from a page goes to a confirmation dialog; permission requests without audio capture
 * return without a grant or a deny.
 */
package app.listener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;

public class SpeechWebChromeClient extends WebChromeClient {

    private final SpeechWebViewActivity activity;

    public SpeechWebChromeClient(SpeechWebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // page title is only shown when no title was set explicitly
        if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(activity.customTitle)) {
            activity.titleBar.setTitle(title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Only calls the base class, so page progress is not shown anywhere.
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirming and returning true tells the WebView the alert was handled, so the script
        // resumes at once and no dialog appears.
        result.confirm();
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        String[] resources = request.getResources();

        // The scan stops at the first audio-capture entry; if there is none, the request is left
        // unanswered.
        for (String resource: resources) {
            if (TextUtils.equals(resource, PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                askMicrophone(activity, request);
                return;
            }
        }
    }

    /** Asks the user before a page gets the microphone; only audio capture is granted. */
    static void askMicrophone(Activity activity, final PermissionRequest request) {
        // The message puts the requesting origin first. Every way out of the dialog answers the
        // request: OK grants, Cancel denies, and a back press or outside tap cancels the dialog,
        // which also denies.
        new AlertDialog.Builder(activity)
                .setMessage(request.getOrigin() + " 请求使用麦克风")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.deny();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        request.deny();
                    }
                })
                .show();
    }
}
