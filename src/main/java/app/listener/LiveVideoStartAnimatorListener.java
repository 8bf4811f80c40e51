/*
 * Starts a 500 ms value animation from 0 to 1 along a quadratic curve when the cart bounce begins.
 * The curve runs from the origin through the control point (20 dp, 30 dp) to (40 dp, 60 dp).
 * PathAnimationUpdateListener reads positions from it through a PathMeasure, and
 * LiveVideoAnimatorListener receives the animation's start and end events.
 */
package app.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;

import app.speech.DensityUtils;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoH5Activity;

/**
 * 缩放开始时沿曲线路径播放动画
 */
public class LiveVideoStartAnimatorListener extends AnimatorListenerAdapter {
    private final SpeechVoiceLiveVideoH5Activity activity;
    private final LiveVideoAccessory accessory;

    public LiveVideoStartAnimatorListener(SpeechVoiceLiveVideoH5Activity activity, LiveVideoAccessory accessory) {
        this.activity = activity;
        this.accessory = accessory;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        Path path = new Path();
        path.moveTo(0f, 0f);
        path.quadTo(DensityUtils.dpToPx(20f), DensityUtils.dpToPx(30f), DensityUtils.dpToPx(40f), DensityUtils.dpToPx(60f));
        PathMeasure pathMeasure = new PathMeasure(path, false);
        // With this delay the path motion begins 150 ms into the 800 ms bounce and ends 650 ms
        // into it.
        valueAnimator.setStartDelay(150);
        valueAnimator.addUpdateListener(new PathAnimationUpdateListener(activity, pathMeasure));
        valueAnimator.addListener(new LiveVideoAnimatorListener(activity, accessory));
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }
}
