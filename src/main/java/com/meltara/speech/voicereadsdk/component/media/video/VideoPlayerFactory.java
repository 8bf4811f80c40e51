/*
 * newVideoPlayer ignores the context and always builds a MediaVideoPlayer. The player wraps one
 * MediaPlayer, and its callbacks drive the prepared flag and the IVideoListener. prepare resets
 * and loads the URL asynchronously, onPrepared starts playback unless a pause came first, and
 * errors or completion clear prepared and report playEnd. The TextureView supplies a Surface when
 * one becomes available and takes it back when destroyed. Set the URL and listener before play so
 * the buffering callback is heard.
 */
package com.meltara.speech.voicereadsdk.component.media.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;

/**
 * Hands out the live page's stream player, built on MediaPlayer and drawn into a TextureView.
 */
public class VideoPlayerFactory {
    /**
     * ERROR_SOURCE is reported when reset, setDataSource or prepareAsync throws.
     */
    public static final int ERROR_SOURCE = 2001;
    /**
     * ERROR_UNSUPPORTED is reported when either error field carries MEDIA_ERROR_UNSUPPORTED; any
     * other error reports ERROR_PLAYBACK, and completion reports 0.
     */
    public static final int ERROR_UNSUPPORTED = 2002;
    public static final int ERROR_PLAYBACK = 2000;

    public static IVideoPlayer newVideoPlayer(Context context) {
        return new MediaVideoPlayer();
    }

    public static class MediaVideoPlayer implements IVideoPlayer, TextureView.SurfaceTextureListener {
        public final MediaPlayer player = new MediaPlayer();
        public AspectRatioFrameLayout frameLayout;
        public IVideoListener listener;
        public String url;
        /**
         * True only between onPrepared and the next reset, error, completion or release. It guards
         * start, pause and getCurrentPosition, which MediaPlayer rejects with
         * IllegalStateException in other states.
         */
        public boolean prepared;
        /**
         * Set by a pause before preparing ends, so onPrepared does not start playback. prepare
         * leaves it set, and only restart clears it.
         */
        private boolean pausePending;
        /**
         * Kept so it can be released when replaced or when the texture is destroyed.
         */
        private Surface surface;

        public MediaVideoPlayer() {
            // Sets prepared before calling the listener, so its calls see the prepared state.
            // playReady is reported even when a pending pause holds playback.
            player.setOnPreparedListener(mp -> {
                prepared = true;
                if (!pausePending) mp.start();
                if (listener != null) listener.playReady();
            });
            player.setOnInfoListener((mp, what, extra) -> {
                if (listener != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) listener.onPlayBuffering();
                if (listener != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) listener.playReady();
                return false;
            });
            player.setOnVideoSizeChangedListener((mp, width, height) -> {
                // Skips zero sizes to avoid dividing by zero; for example, 1280 by 720 gives a
                // ratio of about 1.78.
                if (frameLayout != null && width > 0 && height > 0) frameLayout.setAspectRatio(width * 1f / height);
            });
            player.setOnErrorListener((mp, what, extra) -> {
                prepared = false;
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                boolean unsupported = what == MediaPlayer.MEDIA_ERROR_UNSUPPORTED || extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED;
                if (listener != null) listener.playEnd(unsupported ? ERROR_UNSUPPORTED : ERROR_PLAYBACK);
                return true;
            });
            player.setOnCompletionListener(mp -> {
                // Clearing prepared means the next play reloads the URL from the start.
                prepared = false;
                if (listener != null) listener.playEnd(0);
            });
        }

        @Override
        public void setVideoTextureView(TextureView textureView) {
            textureView.setSurfaceTextureListener(this);
            // A texture that is already available gets no onSurfaceTextureAvailable call, so it is
            // attached here.
            if (textureView.isAvailable()) {
                attachSurface(textureView.getSurfaceTexture());
            }
        }

        private void attachSurface(SurfaceTexture texture) {
            Surface old = surface;
            // The new surface is set before the old one is released, so the player never holds a
            // released surface.
            surface = new Surface(texture);
            player.setSurface(surface);
            if (old != null) old.release();
        }

        @Override
        public void attachRatioFrameLayout(AspectRatioFrameLayout frameLayout) {
            this.frameLayout = frameLayout;
        }

        @Override
        public void setVideoListener(IVideoListener listener) {
            this.listener = listener;
        }

        @Override
        public void setMediaUrl(String url) {
            this.url = url;
        }

        @Override
        public void play() {
            // When unprepared, play loads the URL, so no separate prepare call is needed; playback
            // starts in onPrepared.
            if (prepared) {
                player.start();
            } else {
                prepare();
            }
        }

        @Override
        public void prepare() {
            // Cleared before reset, so a stale true cannot let start or pause run during the
            // asynchronous prepare.
            prepared = false;
            try {
                player.reset();
                player.setDataSource(url);
                player.prepareAsync();
                if (listener != null) listener.onPlayBuffering();
            } catch (Exception e) {
                // The player stays unprepared, and nothing retries the load.
                if (listener != null) listener.playEnd(ERROR_SOURCE);
            }
        }

        @Override
        public void restart() {
            // Cleared even when unprepared, so a later onPrepared starts playback.
            pausePending = false;
            if (prepared && !player.isPlaying()) {
                player.start();
            }
        }

        @Override
        public void pause() {
            if (prepared && player.isPlaying()) {
                player.pause();
            } else if (!prepared) {
                // Deferred, because MediaPlayer cannot be paused before it is prepared.
                pausePending = true;
            }
        }

        @Override
        public void release() {
            prepared = false;
            player.release();
        }

        @Override
        public long getCurrentPosition() {
            // Returns 0 while unprepared, instead of querying MediaPlayer in a state it rejects.
            return prepared ? player.getCurrentPosition() : 0;
        }

        @Override
        public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
            attachSurface(surface);
        }

        @Override
        public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
            try {
                // setSurface may throw IllegalStateException after release, and that is ignored so
                // the surface is still freed below.
                player.setSurface(null);
            } catch (IllegalStateException ignored) {
            }
            if (this.surface != null) {
                this.surface.release();
                this.surface = null;
            }
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
        }
    }
}
