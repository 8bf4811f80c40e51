/*
 * On success, stores the over-page result on the activity, also puts it in the activity's intent
 * under "over_page_data", and only then calls showOverPage, so both copies are set before the page
 * shows.
 */
package app.listener;

import app.http.ApiCallback;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupWhiteLandingActivity;

public class OverPageCallback extends ApiCallback {

    public final SpeechVoicePopupWhiteLandingActivity activity;

    public OverPageCallback(SpeechVoicePopupWhiteLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        OverPageResult result = (OverPageResult) data;
        activity.overPageResult = result;
        activity.getIntent().putExtra("over_page_data", result);
        this.activity.showOverPage();
    }
}
