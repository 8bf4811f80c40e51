/*
 * Server reply to an experience-time check: a pass flag and two second counts, returned by getters
 * as parsed.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * Whether the app was experienced long enough.
 */
public class ExperienceCheckResult {
    public boolean result;
    public int needSecond;
    public int tipsSecond;

    public boolean isResult() {
        return result;
    }

    public int getNeedSecond() {
        return needSecond;
    }

    public int getTipsSecond() {
        return tipsSecond;
    }
}
