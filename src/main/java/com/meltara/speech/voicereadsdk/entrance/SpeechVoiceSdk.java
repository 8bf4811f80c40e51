package com.meltara.speech.voicereadsdk.entrance;

import android.content.Context;

import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;

/**
 * The module's entry: the host initialises it once, then shows voice ads with a slot and a listener.
 */
public class SpeechVoiceSdk {
    private static final SpeechVoiceSdk INSTANCE = new SpeechVoiceSdk();

    private Context context;
    private VoiceConfig voiceConfig;
    private VoiceAdListener voiceAdListener;
    private AdSlot adSlot;

    public static SpeechVoiceSdk getAdManger() {
        return INSTANCE;
    }

    public static void init(Context context, VoiceConfig voiceConfig) {
        INSTANCE.context = context.getApplicationContext();
        INSTANCE.voiceConfig = voiceConfig;
    }

    public Context getContext() {
        return context;
    }

    public VoiceConfig getVoiceConfig() {
        return voiceConfig;
    }

    public VoiceAdListener getVoiceAdListener() {
        return voiceAdListener;
    }

    public AdSlot getAdSlot() {
        return adSlot;
    }
}
