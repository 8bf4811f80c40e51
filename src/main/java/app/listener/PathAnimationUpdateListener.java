/*
 * Moves the fly view along a measured path on each animator frame, turning the animated fraction
 * into a distance along the path and rotating the view as it goes.
 */
package app.listener;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoH5Activity;

/**
 * 视频直播动画监听器
 */
public class PathAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final SpeechVoiceLiveVideoH5Activity activity;
    public final PathMeasure pathMeasure;

    public PathAnimationUpdateListener(SpeechVoiceLiveVideoH5Activity activity, PathMeasure pathMeasure) {
        this.activity = activity;
        this.pathMeasure = pathMeasure;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = animation.getAnimatedFraction();

        // 当前位置的坐标
        float[] currentPosition = new float[2];
        float[] tan = new float[2];
        // 获取当前坐标及正切值
        pathMeasure.getPosTan(pathMeasure.getLength() * value, currentPosition, tan);
        activity.flyView.setTranslationY(-currentPosition[1]);
        activity.flyView.setTranslationX(currentPosition[0]);

        // 沿路径移动时同时旋转
        activity.flyView.setRotation(10 + value * 20);
    }
}
