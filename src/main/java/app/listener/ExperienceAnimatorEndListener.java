package app.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meltara.speech.landing.AdPresenter;

/**
 * 动画结束监听
 */
public class ExperienceAnimatorEndListener extends AnimatorListenerAdapter {

    public final AdPresenter activity;

    public ExperienceAnimatorEndListener(AdPresenter activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The flag is set before the callback, so showNextAndHintAnimation sees the experience as
        // shown.
        activity.setExperienceShown(true);
        activity.showNextAndHintAnimation();
    }

}
