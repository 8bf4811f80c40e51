/*
 * Receives the result of the browse verification request and writes it back into the browse
 * activity. A failed request and a negative result both set checkStatus to 2 and show the retry
 * view. A positive result notifies the SDK's voice ad listener when one is registered, sets
 * checkStatus to 3 and calls onBrowseVerified.
 */
package app.listener;

import android.view.View;

import com.meltara.speech.voicereadsdk.bean.resp.BrowseCheckResult;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;
import app.speech.ToastUtils;
import app.http.ApiCallback;
import app.http.ApiError;

/**
 * 浏览验证接口监听
 */
public class BrowseCheckCallback extends ApiCallback<BrowseCheckResult> {

    private final SpeechVoiceBrowseWebViewActivity activity;

    public BrowseCheckCallback(SpeechVoiceBrowseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ApiError apiError) {
        super.onError(apiError);
        activity.checkStatus = 2;
        activity.retryView.setVisibility(View.VISIBLE);
        // Unlike a negative result in onSuccess, a request error also shows the server's message
        // as a toast.
        ToastUtils.showToast(apiError.message, false);
    }

    @Override
    public void onSuccess(BrowseCheckResult result) {
        if (result.isResult()) {
            //回调验证通过
            if (SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null) {
                SpeechVoiceSdk.getAdManger().getVoiceAdListener().onRewardVerify(activity.adDetail.openLogId, activity.adDetail.icpmOne, 1, activity.adDetail.isMultipleReward());
            }
            activity.checkStatus = 3;
            activity.onBrowseVerified();
        } else {
            activity.checkStatus = 2;
            activity.retryView.setVisibility(View.VISIBLE);
        }
    }
}
