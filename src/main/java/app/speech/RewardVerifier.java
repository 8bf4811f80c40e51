/*
 * Asks the server whether a reward tag pays out and, if it does, reports the reward to the SDK's
 * voice ad listener. The tag last rewarded is kept in SharedPreferences, and a matching tag
 * returns early. The tag is stored only after the server allows the reward and a listener is
 * registered, so a refused attempt, or one with no listener, can run again.
 */
package app.speech;

import android.content.SharedPreferences;

import com.meltara.speech.voicereadsdk.bean.resp.LandingSuccess;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

import app.http.ApiCallback;
import app.voice.api.EventReporter;

public class RewardVerifier {

    /**
     * 校验并回调激励广告奖励验证结果。
     *
     * @param tagId           唯一标识该次激励请求的标签 ID
     * @param rewardName      奖励的名称
     * @param rewardAmount    奖励金额或数量
     * @param isFinished      透传给奖励回调的完成标志
     */
    public static void verifyReward(String tagId,
                                    String rewardName,
                                    float rewardAmount,
                                    boolean isFinished) {
        // 从 SharedPreferences 中获取上次存储的激励标签 ID
        // 若本次请求的 tagId 与存储的一致，则说明已处理过，不再重复回调
        String storedId = SdkPrefs
                .getPrefs()
                .getString("speech_reward_tag_id", "");
        // Only the most recent tag is kept: tags A, then B, then A again would report A a second
        // time. A null tagId never matches, since the stored value defaults to an empty string.
        if (storedId.equals(tagId)) {
            return;
        }

        // 向服务器查询该 tagId 对应的落地页奖励信息
        EventReporter.fetchLanding(tagId, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                // The response is cast without a check; any other type throws ClassCastException
                // here.
                LandingSuccess result = (LandingSuccess) response;
                // 如果服务器返回可发放奖励，且 SDK 监听器已注册
                if (result.getGiveReadingReward() == 1
                        && SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null) {

                    // 将当前 tagId 存入 SharedPreferences，防止后续重复回调
                    SharedPreferences.Editor prefsEditor =
                            SdkPrefs.getPrefs().edit();
                    prefsEditor.putString("speech_reward_tag_id", tagId);
                    // apply writes to disk in the background, but the in-memory value updates at
                    // once, so an immediate repeat call returns early.
                    prefsEditor.apply();

                    // 调用 SDK 的奖励验证回调，通知开发者奖励已发放
                    SpeechVoiceSdk.getAdManger()
                            .getVoiceAdListener()
                            .onRewardVerify(rewardName,
                                    rewardAmount,
                                    1,
                                    isFinished);
                }
                // 如果服务器返回不发放或未注册监听器，则不做任何操作
            }
        });
    }
}
