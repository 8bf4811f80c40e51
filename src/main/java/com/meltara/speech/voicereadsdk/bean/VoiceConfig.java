package com.meltara.speech.voicereadsdk.bean;

/**
 * Settings the host hands to SpeechVoiceSdk.init.
 */
public class VoiceConfig {
    public boolean showToast = true;

    public VoiceConfig(boolean showToast) {
        this.showToast = showToast;
    }

    public boolean isShowToast() {
        return showToast;
    }
}
