/*
 * Overlays a centered ProgressBar on the frame's children. start() creates it on the first call
 * and brings it to the front; stop() hides it at once, or after a 300 ms fade to transparent. Both
 * methods share the single progress field, so a stop() before any start() does nothing.
 */
package com.lorsalin.hdx.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Root of a screen that shows a spinner over its content while the screen loads: start() shows
 * it, stop() takes it away (fading out when animated).
 */
public class LoadingView extends FrameLayout {
    private ProgressBar progress;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        if (progress == null) {
            progress = new ProgressBar(getContext());
            addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // Cancelling a running fade first means its end action never runs, so a stop-then-start
        // cannot end with the spinner hidden.
        progress.animate().cancel();
        progress.setAlpha(1f);
        progress.setVisibility(View.VISIBLE);
        progress.bringToFront();
    }

    public void stop(boolean animated) {
        if (progress == null) return;
        if (animated) {
            progress.animate().alpha(0f).setDuration(300).withEndAction(() -> progress.setVisibility(View.GONE)).start();
        } else {
            progress.setVisibility(View.GONE);
        }
    }

}
