/* Replacement for the MarqueeView library: a ViewFlipper that shows its lines one after another. */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Flips lines every 3 seconds with no slide animation, unlike the library's scroll-up effect; each
 * line is one single-line TextView.
 */
public class MarqueeView extends ViewFlipper {
    public interface OnEndOfALoopListener {
        void onEndOfALoop(int position, TextView textView);
    }

    private OnEndOfALoopListener endOfALoopListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setOnEndOfALoopListener(OnEndOfALoopListener listener) {
        endOfALoopListener = listener;
    }

    public void startWithList(List<String> lines) {
        stopFlipping();
        removeAllViews();
        for (String line : lines) {
            TextView text = new TextView(getContext());
            text.setText(line);
            text.setSingleLine(true);
            addView(text);
        }
        if (getChildCount() > 1) startFlipping();
    }

    /** After the last line the listener hears that one pass is done. */
    @Override
    public void showNext() {
        int last = getChildCount() - 1;
        boolean endOfLoop = getDisplayedChild() == last;
        super.showNext();
        if (endOfLoop && endOfALoopListener != null) {
            endOfALoopListener.onEndOfALoop(last, (TextView) getChildAt(last));
        }
    }
}
