package app.listener;

import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceClockLandingActivity;

import app.http.ApiCallback;

/**
 * 定时闹钟落地页结果
 */
public class ClockLandingResultCallback extends ApiCallback {

    public final SpeechVoiceClockLandingActivity activity;

    public ClockLandingResultCallback(SpeechVoiceClockLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // The cast assumes the request returned an OverPageResult. It is stored on the activity
        // and in the intent as "over_page_data" before onResultLoaded runs.
        OverPageResult result = (OverPageResult)o;
        activity.overPageResult = result;
        activity.getIntent().putExtra("over_page_data", result);
        activity.onResultLoaded();
    }
}
