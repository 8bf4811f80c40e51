/*
 * Drives the expand animation of the live video card frame by frame. The animated fraction
 * interpolates sizes, margins, text sizes and corner radius between a collapsed and an expanded
 * dimension. At the same time the expanded layout fades in while the hint, top and bottom layouts
 * fade out.
 */
package app.listener;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoStyle1Activity;

public class LiveVideoStyle1AnimUpdater implements ValueAnimator.AnimatorUpdateListener {

    private final SpeechVoiceLiveVideoStyle1Activity activity;

    public LiveVideoStyle1AnimUpdater(SpeechVoiceLiveVideoStyle1Activity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires a float animator; an animator producing ints would throw
        // ClassCastException here.
        float value = (float) animation.getAnimatedValue();

        // Each helper gets a start and an end dimension resource plus the fraction, so 0 gives the
        // first dimension and 1 the second.
        SpeechVoiceLiveVideoStyle1Activity.animateSize(activity,activity.contentLayout, R.dimen.xlx_voice_dp_120, R.dimen.xlx_voice_dp_355, value);
        SpeechVoiceLiveVideoStyle1Activity.animateSize(activity,activity.iconView, R.dimen.xlx_voice_dp_49, R.dimen.xlx_voice_dp_60, value);

        SpeechVoiceLiveVideoStyle1Activity.animateMargin(activity,activity.iconView, R.dimen.xlx_voice_dp_14, R.dimen.xlx_voice_dp_16, value);
        SpeechVoiceLiveVideoStyle1Activity.animateTextSize(activity,activity.titleView, R.dimen.xlx_voice_dp_14, R.dimen.xlx_voice_dp_16, value);

        SpeechVoiceLiveVideoStyle1Activity.animateMargin(activity,activity.descView, R.dimen.xlx_voice_dp_6, R.dimen.xlx_voice_dp_8, value);
        SpeechVoiceLiveVideoStyle1Activity.animateTextSize(activity,activity.descView, R.dimen.xlx_voice_dp_10, R.dimen.xlx_voice_dp_12, value);

        // The expanded layout's opacity follows the fraction directly while the other three use
        // its complement, so at 0.25 they sit at 0.25 and 0.75.
        activity.expandedLayout.setAlpha(value);

        activity.hintView.setAlpha(1 - value);
        activity.topLayout.setAlpha(1 - value);
        activity.bottomLayout.setAlpha(1 - value);

        // A new drawable is built on every frame. getDimension returns pixels, so with dimensions
        // of 10 px and 20 px a fraction of 0.5 gives a 15 px radius.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        float startDp = activity.getResources().getDimension(R.dimen.xlx_voice_dp_5);
        float endDp = activity.getResources().getDimension(R.dimen.xlx_voice_dp_10);
        drawable.setCornerRadius(startDp + ((endDp - startDp) * value));
        activity.contentLayout.setBackground(drawable);
    }
}
