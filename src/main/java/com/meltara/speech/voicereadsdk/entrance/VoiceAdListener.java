package com.meltara.speech.voicereadsdk.entrance;

/**
 * The host's callback for the impression, the close and the reward of a voice ad.
 */
public interface VoiceAdListener {
    void onAdShow();

    void onAdClose();

    void onRewardVerify(String logId, float icpm, int count, boolean multipleReward);
}
