package com.meltara.speech.voicereadsdk.bean;

/**
 * How an ad's icpm turns into the host's reward: the reward's name and units per icpm.
 */
public class RewardConfig {
    public String rewardName;
    public float rewardRate = 1f;

    public String getRewardName() {
        return rewardName;
    }
}
