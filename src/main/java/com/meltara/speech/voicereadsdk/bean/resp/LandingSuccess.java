package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * Whether the landing page view earns the reading reward.
 */
public class LandingSuccess {
    public int giveReadingReward;

    public int getGiveReadingReward() {
        return giveReadingReward;
    }
}
