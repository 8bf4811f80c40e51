/*
 * When run, shows the live buffering layout and clears the activity's buffer runnable reference,
 * so the activity no longer holds this runnable.
 */
package app.listener;

import android.view.View;

import com.meltara.speech.landing.LiveActivity;

/**
 * 直播缓冲布局
 */
public class ShowViewRunnable implements Runnable {

    public final LiveActivity activity;

    public ShowViewRunnable(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bufferingLayout.setVisibility(View.VISIBLE);
        activity.bufferRunnable = null;
    }
}
