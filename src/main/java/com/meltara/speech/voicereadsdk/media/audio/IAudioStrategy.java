package com.meltara.speech.voicereadsdk.media.audio;

import android.content.Context;

/**
 * Plays the module's voice audio, one URL at a time.
 */
public interface IAudioStrategy {
    void init(Context context);

    void play(String url);

    void setAudioListener(IAudioListener listener);

    String getCurrentPlayUrl();

    void replay();

    void pause();

    void release(Context context);
}
