/*
 * Shows a seconds countdown as text and tells a listener when it reaches zero. startCountDown
 * cancels any running timer, writes the starting number at once, then a platform CountDownTimer
 * rewrites the text on each tick and writes 0 before notifying the listener. Detaching from the
 * window cancels the timer, so it makes no later updates to a removed view.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows the seconds left ("Ns", or format with %d) and tells its listener when they run out.
 */
public class CountDownTextView extends AppCompatTextView {
    private OnCountDownListener onCountDownListener;
    private CountDownTimer timer;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        onCountDownListener = listener;
    }

    public void startCountDown(int seconds, String format) {
        // Cancelling first keeps a restart from leaving two timers writing over each other.
        if (timer != null) {
            timer.cancel();
        }
        // The pattern must take one %d; a null format falls back to "%ds", so 5 seconds shows
        // "5s".
        String pattern = format == null ? "%ds" : format;
        setVisibility(VISIBLE);
        setText(String.format(pattern, seconds));
        // With 0 or fewer seconds the platform timer calls onFinish straight from start, so the
        // text shows 0 and the listener fires during this call.
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounding up means 0 appears only in onFinish; a tick with 4200 ms left shows 5,
                // not 4.
                setText(String.format(pattern, (int) Math.ceil(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                setText(String.format(pattern, 0));
                if (onCountDownListener != null) {
                    onCountDownListener.onCountDownFinish();
                }
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
    }

    public interface OnCountDownListener {
        void onCountDownFinish();
    }
}
