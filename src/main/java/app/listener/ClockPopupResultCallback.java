/*
 * Handles a successful request for the clock popup landing page: the response is cast to
 * OverPageResult, stored on the activity, and then onResultLoaded is called.
 */
package app.listener;

import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceClockPopupWindowLandingActivity;

import app.http.ApiCallback;

/**
 * 定时落地页结果回调
 */
public class ClockPopupResultCallback extends ApiCallback {

    public final SpeechVoiceClockPopupWindowLandingActivity activity;

    public ClockPopupResultCallback(SpeechVoiceClockPopupWindowLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        OverPageResult result = (OverPageResult)o;
        // The field is set before onResultLoaded runs, so that call sees the new page data.
        activity.overPageResult = result;
        // 请求成功
        activity.onResultLoaded();
    }
}
