/*
 * Reports the end of a fade back to its LiveActivity by calling onFadeEnd with the faded view and
 * the visible flag given at construction, after the parent adapter's end handling.
 */
package app.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meltara.speech.landing.LiveActivity;

/**
 * 视图渐变动画监听
 */
public class ViewFadeAnimatorListener extends AnimatorListenerAdapter {
    private final LiveActivity owner;
    private final View view;
    private final boolean visible;

    public ViewFadeAnimatorListener(LiveActivity owner, View view, boolean visible) {
        this.owner = owner;
        this.view = view;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.onFadeEnd(view, visible);
    }
}
