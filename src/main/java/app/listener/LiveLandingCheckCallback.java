/*
 * Handles the live landing check response. A failed check does nothing. A passed check tells the
 * SDK's voice ad listener, if one is registered, that the reward is verified. When the server asks
 * for a popup, it also shows a countdown dialog with the reward text.
 */
package app.listener;

import com.meltara.speech.landing.LiveActivity;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.LiveCheckResult;
import com.meltara.speech.voicereadsdk.component.RewardConverter;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;

import app.http.ApiCallback;
import dialog.CountdownDialog;
import dialog.DialogCountDownTimer;

/**
 * 视频直播结果回调
 */
public class LiveLandingCheckCallback extends ApiCallback {
    public final LiveActivity activity;

    public LiveLandingCheckCallback(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        LiveCheckResult liveCheckResult = (LiveCheckResult)o;

        if (liveCheckResult.isResult()) {
            // The listener is optional; without one, the popup step below still runs.
            if (SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null) {
                VoiceAdListener voiceAdListener = SpeechVoiceSdk.getAdManger().getVoiceAdListener();
                voiceAdListener.onRewardVerify(activity.adDetail.openLogId, activity.adDetail.icpmOne, 1, activity.adDetail.isMultipleReward());
            }

            // Only a value of 1 shows the popup; any other value leaves the screen unchanged.
            if (liveCheckResult.getShowPopup() == 1) {
                CountdownDialog countdownDialog = new CountdownDialog(activity);
                // 获取奖励信息
                AdReward adReward = RewardConverter.getReward(activity.adDetail.rewardMap, activity.adDetail.rewardConfig, activity.adDetail.icpmOne, 1, activity.adDetail.isMultipleReward());

                countdownDialog.rewardText.setText(adReward.getRewardInfo());
                // 实例化倒计时对象，设置倒计时的总时间3000，以及时间间隔1000
                countdownDialog.countDownTimer = new DialogCountDownTimer(countdownDialog, 3000, 1000);
                // The dialog is shown before the timer starts, so the countdown begins with the
                // dialog already on screen.
                countdownDialog.show();
                countdownDialog.countDownTimer.start();
            }
        }
    }

}
