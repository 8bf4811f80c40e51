/*
 * Image view that pulses its alpha for as long as it is attached to a window. Attaching creates
 * and starts an endlessly repeating animator and keeps it in a field; detaching cancels it and
 * clears the field, so each attach gets a fresh animator.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image that glitters (pulses its brightness) while it is shown.
 */
public class XlxVoiceGlitterImage extends AppCompatImageView {
    public Animator mGlitterAnimator;

    public XlxVoiceGlitterImage(Context context) {
        super(context);
    }

    public XlxVoiceGlitterImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // One cycle fades from fully opaque to 0.6 and back over 1200 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.6f, 1f);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Kept so onDetachedFromWindow can cancel it; an infinite animator would otherwise keep
        // running.
        mGlitterAnimator = animator;
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mGlitterAnimator != null) {
            mGlitterAnimator.cancel();
            // Cleared so a later attach starts from a new animator.
            mGlitterAnimator = null;
        }
    }
}
