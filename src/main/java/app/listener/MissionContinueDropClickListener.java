/*
 * Handles the drop button. After tracking the click, it builds the give-up tip and passes it, with
 * the tagId and page data, to ExperienceManager.giveUp.
 */
package app.listener;

import android.view.View;

import app.analytics.Analytics;
import app.experience.ExperienceManager;
import app.speech.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardMissionContinueActivity;

/**
 * 点击放弃
 */
public class MissionContinueDropClickListener extends DebouncedClickListener {

    private final SpeechVoiceMultipleRewardMissionContinueActivity activity;

    public MissionContinueDropClickListener(SpeechVoiceMultipleRewardMissionContinueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        Analytics.track("keepexperience_ask_drop_click");

        // The tip comes from pageInfo, or from a built-in text when pageInfo is null; its
        // ${rewardName} placeholder is then replaced by the reward info.
        String content = activity.pageInfo != null ? activity.pageInfo.getGiveUpQuitTip() : "${rewardName}已被您放弃，正在重新获取语音红包";
        content = content.replace("${rewardName}", activity.rewardResult.getRewardInfo());
        ExperienceManager.Holder.INSTANCE.giveUp(activity, activity.missionInfo.getTagId(), content, activity.pageData);
    }
}
