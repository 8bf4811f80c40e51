// Replacement for happy-bubble (com.xujiaji.happybubble): a dialog holding a view, shown next to the clicked view.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Plain dialog with a dark rounded box around its content and no pointing arrow, unlike the
 * library's bubble; the clicked view positions it only once m() was called.
 */
public class BubbleDialog extends Dialog {
    private View clickedView;
    private boolean below;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    /** The bubble's content. */
    public BubbleDialog addContentView(View content) {
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(Color.parseColor("#333333"));
        bubble.setCornerRadius(8 * content.getResources().getDisplayMetrics().density);
        content.setBackground(bubble);
        setContentView(content);
        return this;
    }

    /** The view the bubble points at. */
    public BubbleDialog setClickedView(View clicked) {
        clickedView = clicked;
        return this;
    }

    /** Places the bubble under the clicked view rather than centred. */
    public BubbleDialog m() {
        below = true;
        return this;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null && below && clickedView != null) {
            int[] loc = new int[2];
            clickedView.getLocationOnScreen(loc);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.x = loc[0];
            lp.y = loc[1] + clickedView.getHeight();
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        super.show();
    }
}
