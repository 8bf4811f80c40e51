package com.meltara.speech.voicereadsdk.component.media.video;

/**
 * Hears of a stream's playback; playEnd's code 2001 (source cannot be read) and 2002 (format not
 * supported) are not worth retrying.
 */
public interface IVideoListener {
    void playEnd(int errorCode);

    void onPlayBuffering();

    void playReady();
}
