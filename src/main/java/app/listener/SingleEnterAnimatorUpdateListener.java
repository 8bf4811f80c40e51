/*
 * Updates the reward amount text and the register button label on every frame of the amount
 * animation, so the number rolls toward its final value.
 */
package app.listener;

import android.animation.ValueAnimator;

import app.speech.FormatUtils;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;

import java.math.BigDecimal;

/**
 * 红包金币滚动动画监听
 */
public class SingleEnterAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final SpeechVoiceMultipleRewardSingleEnterActivity activity;
    private final boolean visible;

    public SingleEnterAnimatorUpdateListener(SpeechVoiceMultipleRewardSingleEnterActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        BigDecimal bigDecimal = new BigDecimal(animation.getAnimatedValue().toString());
        // The animated value passes through its string form into a BigDecimal. When visible is
        // true it is shown truncated to a whole number, so 12.7 becomes 12; otherwise FormatUtils
        // formats the float.
        String showPrice = visible ? String.valueOf(bigDecimal.intValue()) : FormatUtils.formatNumber(bigDecimal.floatValue());
        activity.rewardAmountView.setText(showPrice);
        activity.registerButton.setText(String.format("去注册 领%s%s", showPrice, activity.rewardConfig.getRewardName()));
    }
}
