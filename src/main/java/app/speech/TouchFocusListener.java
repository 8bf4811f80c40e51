/*
 * Handles touches while the emoji panel is showing. On finger-up, it switches from the emoji panel
 * to the soft keyboard and later resets the content layout through posted runnables.
 */
package app.speech;

import android.view.MotionEvent;
import android.view.View;

public class TouchFocusListener implements View.OnTouchListener {

    public final KeyboardPanel owner;

    public TouchFocusListener(KeyboardPanel owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // Returning true consumes only this finger-up; all other events return false and get
        // normal handling.
        if (e.getAction() == MotionEvent.ACTION_UP && owner.emojiPanel.isShown()) {
            owner.fixContentHeight();
            owner.inputEditText.requestFocus();
            owner.inputEditText.post(new ShowKeyboardRunnable(owner));
            owner.hideEmojiPanel(true);

            // Two chained 200 ms delays, so the weight reset runs about 400 ms after the touch,
            // once the keyboard and panel changes have settled.
            owner.inputEditText.postDelayed(() -> resetWeightDelayed(owner), 200L);
            return true;
        }
        return false;
    }

    /** 延迟恢复内容区域的布局 */
    public static void resetWeightDelayed(KeyboardPanel owner) {
        View contentView = owner.contentView;
        // With no content view, the reset is skipped.
        if (contentView != null) {
            contentView.postDelayed(new WeightResetRunnable(owner), 200L);
        }
    }
}
