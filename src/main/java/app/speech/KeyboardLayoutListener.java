/*
 * Reports soft-keyboard height changes to a callback on each global layout pass, but only when the
 * measured height differs from the one kept in the shared heights array.
 */
package app.speech;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.view.Window;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Context context;
    public final Window window;
    /**
     * A one-element array created by the registering code, so the last reported height persists
     * between layout passes.
     */
    public final int[] heights;
    public final KeyboardUtils.KeyboardHeightListener callback;

    public KeyboardLayoutListener(Context context, Window window, int[] heights, KeyboardUtils.KeyboardHeightListener callback) {
        this.context = context;
        this.window = window;
        this.heights = heights;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        int keyboardHeight = KeyboardUtils.getKeyboardHeight(context, window);
        if (heights[0] != keyboardHeight) {
            callback.onKeyboardHeightChanged(keyboardHeight);
            // Stored only after the callback returns, so a callback that throws leaves the old
            // value and fires again on the next pass.
            heights[0] = keyboardHeight;
        }
    }
}
