/*
 * Makes a touched view act like a delete key. It forwards touch down and up to the owner panel's
 * input field as KEYCODE_DEL key events.
 */
package app.speech;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public class BackspaceTouchListener implements View.OnTouchListener {

    public final KeyboardPanel owner;
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            owner.inputEditText.onKeyUp(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
        else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.inputEditText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
        // Returning true consumes every touch event, moves included, so the view's own touch
        // handling never runs.
        return true;
    }

    public BackspaceTouchListener(KeyboardPanel kp) {
        this.owner = kp;
    }
}
