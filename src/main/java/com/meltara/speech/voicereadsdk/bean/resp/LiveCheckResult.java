package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * Whether the live page's watch time earns the reward.
 */
public class LiveCheckResult {
    public boolean result;
    public int needSecond;
    public int showPopup;

    public boolean isResult() {
        return result;
    }

    public int getNeedSecond() {
        return needSecond;
    }

    public int getShowPopup() {
        return showPopup;
    }
}
