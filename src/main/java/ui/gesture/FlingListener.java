/*
 * Receives a fast-swipe gesture with its start and end events and velocities.
 */
package ui.gesture;

import android.view.MotionEvent;

public interface FlingListener {
    /** 快速滑动监听 */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
