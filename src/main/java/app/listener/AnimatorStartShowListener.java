/*
 * Makes the activity's guide view visible as soon as the attached animator starts, so the view
 * appears at the start of the animation rather than after it ends.
 */
package app.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.InteractiveStrategyVideoActivity;

/**
 * 动画开始监听
 */
public class AnimatorStartShowListener extends AnimatorListenerAdapter {

    public final InteractiveStrategyVideoActivity activity;

    public AnimatorStartShowListener(InteractiveStrategyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.guideView.setVisibility(View.VISIBLE);
    }
}
