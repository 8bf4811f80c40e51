/*
 * Turns each frame of a count animation into reward text for the presenter, shown either as a
 * whole number or through the shared number formatter.
 */
package app.listener;

import android.animation.ValueAnimator;

import app.speech.FormatUtils;
import com.meltara.speech.landing.AdPresenter;

import java.math.BigDecimal;

public class CountAnimUpdater implements ValueAnimator.AnimatorUpdateListener {

    private final AdPresenter presenter;
    private final boolean intOnly;

    public CountAnimUpdater(AdPresenter presenter, boolean intOnly){
        this.presenter = presenter;
        this.intOnly = intOnly;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Parsing the value's string form lets the same code accept an Integer or a Float animated
        // value.
        BigDecimal value = new BigDecimal(animation.getAnimatedValue().toString());

        // intValue truncates toward zero, so a frame value of 12.9 is shown as "12".
        String text = intOnly ? String.valueOf(value.intValue()) : FormatUtils.formatNumber(value.floatValue());
        presenter.setRewardText(text);
    }
}
