package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Close button that can be used only once its countdown has run out.
 */
public class CountDownCloseImg extends AppCompatImageView {
    public boolean mCanClose;
    private CountDownTimer timer;

    public CountDownCloseImg(Context context) {
        super(context);
    }

    public CountDownCloseImg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Counts down seconds; meanwhile the button is dimmed (dim) or hidden (hide) and tells what it
     * waits for (tip). 0 seconds makes it usable at once.
     */
    public void startCountDown(int seconds, boolean dim, boolean hide, String tip) {
        if (timer != null) {
            timer.cancel();
        }
        setContentDescription(tip);
        if (seconds <= 0) {
            onCountDownEnd();
            return;
        }
        mCanClose = false;
        setAlpha(dim ? 0.4f : 1f);
        setVisibility(hide ? INVISIBLE : VISIBLE);
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                onCountDownEnd();
            }
        }.start();
    }

    private void onCountDownEnd() {
        mCanClose = true;
        setAlpha(1f);
        setVisibility(VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
    }
}
