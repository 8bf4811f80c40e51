package com.meltara.speech.voicereadsdk.component.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * The module's stock animations; each is started and returned.
 */
public class AnimationCreator {
    /** A tapping hand: the gesture view presses down and up, forever. */
    public static Animator createGestureAnimation(View gesture) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator x = ObjectAnimator.ofFloat(gesture, "scaleX", 1f, 0.8f, 1f);
        ObjectAnimator y = ObjectAnimator.ofFloat(gesture, "scaleY", 1f, 0.8f, 1f);
        x.setRepeatCount(ValueAnimator.INFINITE);
        y.setRepeatCount(ValueAnimator.INFINITE);
        set.playTogether(x, y);
        set.setDuration(800);
        set.start();
        return set;
    }

    /** The gesture moves from its place over the target, by distance times the target's width, forever. */
    public static Animator createGestureAnimation(View gesture, View target, float distance) {
        ObjectAnimator move = ObjectAnimator.ofFloat(gesture, "translationX", 0f, target.getWidth() * distance, 0f);
        move.setRepeatCount(ValueAnimator.INFINITE);
        move.setDuration(1200);
        move.start();
        return move;
    }

    /** The view breathes between two scales, forever. */
    public static Animator createScaleAnimation(View view, int duration, float from, float to) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator x = ObjectAnimator.ofFloat(view, "scaleX", from, to);
        ObjectAnimator y = ObjectAnimator.ofFloat(view, "scaleY", from, to);
        for (ObjectAnimator a : new ObjectAnimator[]{x, y}) {
            a.setRepeatCount(ValueAnimator.INFINITE);
            a.setRepeatMode(ValueAnimator.REVERSE);
        }
        set.playTogether(x, y);
        set.setDuration(duration);
        set.start();
        return set;
    }
}
