/*
 * Player callbacks: playReady once audio starts, playEnd with 0 on completion or an error code.
 */
package com.meltara.speech.voicereadsdk.media.audio;

public interface IAudioListener {
    void playReady();

    void playEnd(int errorCode);
}
