/*
 * Chrome client for the location web page. It shows non-empty page titles in the activity's title
 * bar and confirms every JavaScript alert at once with no dialog. Microphone requests go to
 * SpeechWebChromeClient.askMicrophone.
 */
package app.listener;

import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

public class WebTitleChromeClient extends WebChromeClient {

    public final SpeechWebLocationActivity activity;

    public WebTitleChromeClient(SpeechWebLocationActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }



    /**
     * 页面标题显示
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Null or empty titles are skipped, so the bar keeps its last title.
        if (!TextUtils.isEmpty(title)) {
            this.activity.titleBar.setTitle(title);
        }
    }

    // 直接确认 JS 弹窗
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirming and returning true tells WebView the alert is handled, so the page's script
        // continues and no default dialog appears.
        result.confirm();
        return true;
    }

    // 启动权限
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        String[] resources = request.getResources();
        for (String resource : resources) {
            // Only audio capture is forwarded; requests for other resources get no answer from
            // this method.
            if (TextUtils.equals(resource, PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                // 管理授权
                SpeechWebChromeClient.askMicrophone(activity, request);
            }
        }
    }

}
