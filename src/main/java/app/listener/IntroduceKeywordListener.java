/*
 * Checks each URL the introduce web view loads against the keywords of the current interact entry,
 * until a keyword has matched. The first URL containing any keyword sets keywordMatched. It then
 * sends the logId and that URL to the interact check API, and InteractCheckCallback handles the
 * answer.
 */
package app.listener;

import androidx.annotation.Nullable;

import api.ApiClient;
import network.AdRequestBody;
import app.web.BrowseWebView;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

import java.util.HashMap;

public class IntroduceKeywordListener extends BrowseWebView.WebViewCallback {
    private final SpeechVoiceIntroduceWebViewActivity activity;

    public IntroduceKeywordListener(SpeechVoiceIntroduceWebViewActivity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public void onUrlLoaded(BrowseWebView webView, String url) {
        // Once keywordMatched is true, no more checks are sent until it is reset, which the
        // refresh click listener does.
        if (!activity.keywordMatched) {
            //包含关键词时上报后台
            for (String keyword : activity.interactInfo.getInteracts().get(activity.interactIndex).getKeywords()) {
                if (url.contains(keyword)) {
                    //关键词校验
                    activity.keywordMatched = true;
                    HashMap map = new HashMap<>();
                    map.put("logId", activity.adDetail != null ? activity.adDetail.logId : "");
                    // The reported URL is the URL that just loaded and matched the keyword.
                    map.put("url", url);
                    ApiClient.Holder.INSTANCE.service.checkInteract(AdRequestBody.build(map)).enqueue(new InteractCheckCallback(activity));
                    break;
                }
            }
        }
    }
}
