package com.meltara.speech.voicereadsdk.bean;

/**
 * The host's ad request: who watches the ad.
 */
public class AdSlot {
    public String userId;
    public String nickname;

    public AdSlot(String userId, String nickname) {
        this.userId = userId;
        this.nickname = nickname;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }
}
