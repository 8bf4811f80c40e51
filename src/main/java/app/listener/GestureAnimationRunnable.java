/*
 * When run, shows the gesture view and stores a new gesture animation that moves from the gesture
 * view toward the target view.
 */
package app.listener;

import android.view.View;

import com.meltara.speech.voicereadsdk.component.animation.AnimationCreator;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

/**
 * 手势动画
 */
public class GestureAnimationRunnable implements Runnable {

    public final SpeechVoiceIntroduceWebViewActivity activity;

    public GestureAnimationRunnable(SpeechVoiceIntroduceWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This is cleared first, so the activity holds no pending gesture runnable once this one
        // has run.
        activity.gestureRunnable = null;
        activity.gestureView.setVisibility(View.VISIBLE);
        activity.gestureAnimation = AnimationCreator.createGestureAnimation(activity.gestureView, activity.targetView, 0f);
    }
}
