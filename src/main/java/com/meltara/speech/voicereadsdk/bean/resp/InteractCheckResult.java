/*
 * Server reply on interaction progress: the user's tries, the tries needed and the ad's success
 * flag, read as parsed.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * Progress of the interactive lottery.
 */
public class InteractCheckResult {
    public int userTimes;
    public boolean advertIsSuccess;
    public int needTimes;

    public int getUserTimes() {
        return userTimes;
    }

    public boolean isAdvertIsSuccess() {
        return advertIsSuccess;
    }

    public int getNeedTimes() {
        return needTimes;
    }
}
