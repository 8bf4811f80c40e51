/*
 * Wraps one Android MediaPlayer behind IAudioStrategy, and getAudioStrategy builds a fresh
 * strategy on each call, so callers never share a player. play resets the player, sets the URL and
 * prepares it asynchronously. The prepared callback then starts playback and reports playReady,
 * and completion or an error reports playEnd. pause and replay hold and resume the current track,
 * and release frees the player so that the next play builds a new one.
 */
package com.meltara.speech.voicereadsdk.media.audio;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Hands out the module's audio player, built on MediaPlayer.
 */
public class AudioPlayManager {
    public static IAudioStrategy getAudioStrategy() {
        return new MediaPlayerStrategy();
    }

    public static class MediaPlayerStrategy implements IAudioStrategy {
        public MediaPlayer player;
        public String currentUrl;
        public IAudioListener listener;

        @Override
        public void init(Context context) {
            release(context);
            player = new MediaPlayer();
            // prepareAsync returns at once, so playback can only begin here, after the source is
            // ready.
            player.setOnPreparedListener(mp -> {
                mp.start();
                if (listener != null) listener.playReady();
            });
            player.setOnCompletionListener(mp -> {
                if (listener != null) listener.playEnd(0);
            });
            player.setOnErrorListener((mp, what, extra) -> {
                if (listener != null) listener.playEnd(what);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener and playEnd fires once.
                return true;
            });
        }

        @Override
        public void play(String url) {
            if (player == null) {
                // A player that was never initialised, or was released, is rebuilt lazily here.
                init(null);
            }
            currentUrl = url;
            try {
                // reset returns the player to the idle state, the only state where setDataSource
                // is allowed, so a second URL can follow the first.
                player.reset();
                player.setDataSource(url);
                player.prepareAsync();
            } catch (Exception e) {
                // Failures thrown before preparation, such as a bad path or a wrong state, report
                // playEnd(-1) instead of propagating.
                if (listener != null) listener.playEnd(-1);
            }
        }

        @Override
        public void setAudioListener(IAudioListener listener) {
            this.listener = listener;
        }

        @Override
        public String getCurrentPlayUrl() {
            return currentUrl;
        }

        @Override
        public void replay() {
            // Resumes from the paused position rather than restarting; after release currentUrl is
            // null, so this does nothing.
            if (player != null && currentUrl != null && !player.isPlaying()) {
                player.start();
            }
        }

        @Override
        public void pause() {
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        }

        @Override
        public void release(Context context) {
            if (player != null) {
                player.release();
                player = null;
            }
            // Cleared even when no player exists.
            currentUrl = null;
        }
    }
}
