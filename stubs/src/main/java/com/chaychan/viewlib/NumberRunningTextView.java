// Replacement for NumberRunningTextView (com.chaychan.viewlib): a text view whose number runs up to the new content.
package com.chaychan.viewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;
import java.math.BigDecimal;
import java.util.Locale;

public class NumberRunningTextView extends AppCompatTextView {
    private ValueAnimator animator;

    public NumberRunningTextView(Context context) {
        this(context, null);
    }

    public NumberRunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Counts from 0 to the number in content with the same decimals, ending on content itself;
     * text that is not a number is shown as it is.
     */
    public void setContent(final String content) {
        if (animator != null) animator.cancel();
        final BigDecimal target;
        try {
            target = new BigDecimal(content);
        } catch (NumberFormatException | NullPointerException e) {
            setText(content);
            return;
        }
        final int scale = Math.max(target.scale(), 0);
        animator = ValueAnimator.ofFloat(0f, target.floatValue());
        animator.setDuration(1000);
        animator.addUpdateListener(a -> {
            float v = (float) a.getAnimatedValue();
            setText(a.getAnimatedFraction() >= 1f ? content : String.format(Locale.US, "%." + scale + "f", v));
        });
        setText(String.format(Locale.US, "%." + scale + "f", 0f));
        animator.start();
    }
}
