/*
 * The live stream player contract: set the texture view, frame, listener and URL, then call play.
 * pause, restart and release control playback, and getCurrentPosition reports how far it has
 * played.
 */
package com.meltara.speech.voicereadsdk.component.media.video;

import android.view.TextureView;

import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;

public interface IVideoPlayer {
    void setVideoTextureView(TextureView textureView);

    void attachRatioFrameLayout(AspectRatioFrameLayout frameLayout);

    void setVideoListener(IVideoListener listener);

    /**
     * Must be set before play or prepare, which load this URL.
     */
    void setMediaUrl(String url);

    void play();

    void prepare();

    void restart();

    void pause();

    void release();

    long getCurrentPosition();
}
