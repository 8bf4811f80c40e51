/*
 * Holds a reward amount and its name and formats them for display.
 */
package com.meltara.speech.voicereadsdk.bean;

import app.speech.FormatUtils;

/**
 * A reward as shown: count and name.
 */
public class AdReward {
    public final float rewardCount;
    public final String rewardName;

    public AdReward(float rewardCount, String rewardName) {
        this.rewardCount = rewardCount;
        this.rewardName = rewardName;
    }

    public float getRewardCount() {
        return rewardCount;
    }

    public String getFormatRewardCount() {
        return FormatUtils.formatNumber(rewardCount);
    }

    public String getRewardInfo() {
        // No separator between number and name; for example, a name of coins gives the formatted
        // number followed at once by coins. The number's format comes from
        // FormatUtils.formatNumber.
        return getFormatRewardCount() + rewardName;
    }
}
