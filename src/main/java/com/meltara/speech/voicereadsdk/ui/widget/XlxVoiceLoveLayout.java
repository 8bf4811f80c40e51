/*
 * Layout that builds the animation for a heart floating up inside it. It holds three heart
 * drawables and one Random to choose drift, and createFloatAnimator returns an unstarted set that
 * rises, drifts sideways and fades together. Adding, starting and removing the heart view is up to
 * the caller.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.meltara.speech.voicereadsdk.R;

import java.util.Random;

/**
 * Area where tapped hearts float up and fade.
 */
public class XlxVoiceLoveLayout extends RelativeLayout {
    /**
     * The three drawables a caller can pick a heart image from, for example with random.
     */
    public final int[] loveDrawables = {R.drawable.xlx_voice_love_red, R.drawable.xlx_voice_love_pink, R.drawable.xlx_voice_love_yellow};
    public final Random random = new Random();

    public XlxVoiceLoveLayout(Context context) {
        super(context);
    }

    public XlxVoiceLoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Floats the heart from the bottom to the top with a random sideways drift, fading out. */
    public Animator createFloatAnimator(View heart) {
        // nextFloat is in [0, 1), so the drift falls within a quarter of the width either way:
        // with width 400 it runs from -100 to just under 100.
        float drift = (random.nextFloat() - 0.5f) * getWidth() / 2;
        AnimatorSet set = new AnimatorSet();
        // Rises to 80% of the layout height; before layout the size is 0, so the heart would only
        // fade in place.
        set.playTogether(ObjectAnimator.ofFloat(heart, "translationY", 0f, -getHeight() * 0.8f),
                ObjectAnimator.ofFloat(heart, "translationX", 0f, drift),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        set.setDuration(2500);
        return set;
    }
}
