/*
 * When run, seeks the presenter to its own current position and then sets volume to full (1.0), so
 * playback resumes at the same point with sound.
 */
package app.listener;

import com.meltara.speech.landing.AdPresenter;

public class DelayedRunnable implements Runnable {
    public final AdPresenter presenter;

    public DelayedRunnable(AdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.seekTo(presenter.getPosition());
        presenter.setVolume(1f);
    }

}
