/*
 * Stores the over-page response on the fuzzy landing activity and also puts it into the activity's
 * intent under over_page_data. It then refreshes the view so the new data is shown.
 */
package app.listener;

import app.http.ApiCallback;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupFuzzyLandingActivity;

public class FuzzyLandingOverPageCallback extends ApiCallback<OverPageResult> {
    private final SpeechVoicePopupFuzzyLandingActivity activity;

    public FuzzyLandingOverPageCallback(SpeechVoicePopupFuzzyLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OverPageResult data) {
        activity.overPageResult = data;
        activity.getIntent().putExtra("over_page_data", data);
        activity.refreshView();
    }

}
