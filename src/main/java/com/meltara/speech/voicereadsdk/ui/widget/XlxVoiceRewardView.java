/*
 * Image view that flies between the centres of two other views while shrinking, then hides.
 * startFlyAnimation reads window positions of the source, the target and itself, turns them into
 * translation values, and plays translation and scale together for 600 ms. An internal listener
 * hides the view and clears mRewardAnimator at the end; a listener set beforehand is added after
 * it.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Reward icon that flies from one view to another.
 */
public class XlxVoiceRewardView extends AppCompatImageView {
    /**
     * Non-null only while a flight is running.
     */
    public Animator mRewardAnimator;
    private Animator.AnimatorListener animatorListener;

    public XlxVoiceRewardView(Context context) {
        super(context);
    }

    public XlxVoiceRewardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimatorListener(Animator.AnimatorListener listener) {
        animatorListener = listener;
    }

    /** Flies from the centre of from to the centre of to (window coordinates), then hides. */
    public void startFlyAnimation(View from, TextView to) {
        // Window coordinates let the three views sit in different parents and still be compared.
        int[] start = new int[2];
        int[] end = new int[2];
        int[] self = new int[2];
        from.getLocationInWindow(start);
        to.getLocationInWindow(end);
        getLocationInWindow(self);
        // getLocationInWindow already includes the current translation, so it is added back to get
        // the untranslated origin. Example: from at x 100, width 40 (centre 120); this view at x
        // 300, width 20 (centre 310), translation 0, gives sx = -190.
        float sx = start[0] + from.getWidth() / 2f - self[0] - getWidth() / 2f + getTranslationX();
        float sy = start[1] + from.getHeight() / 2f - self[1] - getHeight() / 2f + getTranslationY();
        float ex = end[0] + to.getWidth() / 2f - self[0] - getWidth() / 2f + getTranslationX();
        float ey = end[1] + to.getHeight() / 2f - self[1] - getHeight() / 2f + getTranslationY();
        // Shown before the set starts; the end listener hides it again.
        setVisibility(VISIBLE);
        AnimatorSet set = new AnimatorSet();
        // Scale drops to half, so the icon arrives at half size.
        set.playTogether(ObjectAnimator.ofFloat(this, "translationX", sx, ex), ObjectAnimator.ofFloat(this, "translationY", sy, ey),
                ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.5f), ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.5f));
        set.setDuration(600);
        // Added before the caller's listener, so on end the view is already hidden and the field
        // cleared when that listener runs.
        set.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(INVISIBLE);
                mRewardAnimator = null;
            }
        });
        // Read at start time; calling setAnimatorListener later does not reach a flight already
        // running.
        if (animatorListener != null) {
            set.addListener(animatorListener);
        }
        mRewardAnimator = set;
        set.start();
    }
}
