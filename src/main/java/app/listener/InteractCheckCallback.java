/*
 * Applies the server's answer to an interaction check on the introduce page. A verified result
 * grants the reward once and notifies the SDK's reward listener; an unverified one updates
 * progress and restores the draw prompt. The rewardVerified flag gates both the error toast and
 * all success handling, so a response that arrives after verification changes nothing.
 */
package app.listener;

import android.graphics.Color;
import android.view.View;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.InteractCheckResult;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;
import app.speech.ToastUtils;
import app.http.ApiCallback;
import app.http.ApiError;

public class InteractCheckCallback extends ApiCallback {

    private final SpeechVoiceIntroduceWebViewActivity activity;

    public InteractCheckCallback(SpeechVoiceIntroduceWebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(ApiError apiError) {
        super.onError(apiError);
        // The checking flag is reset on error; the success path leaves it as it is.
        SpeechVoiceIntroduceWebViewActivity.setChecking(activity,false);
        if (!activity.rewardVerified) {
            ToastUtils.showToast(apiError.message, false);
        }
    }

    @Override
    public void onSuccess(Object o) {
        InteractCheckResult interactCheckResult = (InteractCheckResult) o;

        if(!activity.rewardVerified){
            activity.userTimes = interactCheckResult.getUserTimes();
            // The tip names the next draw, so userTimes 2 asks for the third.
            activity.drawTipView.setText(String.format("点我抽第%d次", activity.userTimes + 1));
            if (interactCheckResult.isAdvertIsSuccess()) {
                activity.rewardVerified = true;
                // The external listener is optional; without one the reward is still applied
                // locally through onRewardSuccess.
                if (SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null) {
                    SpeechVoiceSdk.getAdManger().getVoiceAdListener().onRewardVerify(activity.adDetail.openLogId, activity.adDetail.icpmOne, 1, activity.adDetail.isMultipleReward());
                }
                activity.onRewardSuccess();
            } else {
                activity.gestureRunnable = new GestureAnimationRunnable(activity);
                // The gesture hint is posted to run after three seconds, and its runnable is
                // stored on the activity in place of any earlier one.
                activity.gestureView.postDelayed(activity.gestureRunnable, 3000L);
                activity.guideView.setVisibility(View.GONE);
                activity.actionButton.setBackgroundResource(R.drawable.xlx_voice_web_view_introduce_button);
                activity.actionButton.setTextColor(Color.parseColor("#FFFFFF"));
                // Progress reads used over needed, so 2 of 5 draws shows "2/5".
                activity.progressText.setText(String.format("%d/%d", activity.userTimes, interactCheckResult.getNeedTimes()));
            }
            activity.progressBar.setProgress(activity.userTimes);
            activity.actionButton.setText("继续抽奖");
            // Both outcomes leave the button labelled for another draw and wired to the refresh
            // listener.
            activity.actionButton.setOnClickListener(new IntroduceRefreshClickListener(activity));
        }
    }
}
