/*
 * Turns raw touch events into drag, fling and pinch-scale callbacks on a TouchListener. Every
 * event goes to a ScaleGestureDetector first, whose callback reports scale factors and focus
 * movement. The same event then drives a single-pointer state machine: down starts velocity
 * tracking, moves become drags once the touch slop is passed, and up may fire a fling. The active
 * pointer id and its index are shared between onTouchEvent and the coordinate getters, and a
 * pointer-up moves tracking to another finger.
 */
package ui.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * TouchGestureHelper 触摸事件手势检测助手
 */
public class TouchGestureHelper {

    /**
     * Receives every drag, fling and scale callback and can be replaced at runtime.
     */
    public TouchListener listener;
    public final ScaleGestureDetector scaleDetector;
    /**
     * Non-null only between a down and its up or cancel; it is recycled and cleared at either end.
     */
    public VelocityTracker velocityTracker;

    /**
     * Reset on each down and set once movement passes the touch slop; it stays set until the next
     * down.
     */
    public boolean isDragging;

    /**
     * The last reported position. It stays at the down point until dragging starts, so slop is
     * measured from where the touch began.
     */
    public float lastX;
    public float lastY;

    /**
     * Both values come from ViewConfiguration scaled for the screen density, in pixels and pixels
     * per second.
     */
    public final float touchSlop;
    public final float minFlingVelocity;

    /**
     * activePointerIndex is recomputed at the start and end of every event from this id, using
     * pointer id 0 when none is active.
     */
    public int activePointerId = INVALID_POINTER_ID;
    public int activePointerIndex = 0;

    public TouchGestureHelper(Context context, TouchListener listener) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        this.touchSlop = configuration.getScaledTouchSlop();
        this.listener = listener;

        ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

            // Focus from the previous scale callback, so each scale call can report how far the
            // pinch center moved.
            public float lastFocusX;
            public float lastFocusY = 0;

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // A NaN or infinite factor is ignored; returning false lets the detector keep
                // accumulating from the previous span.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                if (scaleFactor >= 0) {
                    TouchGestureHelper.this.listener.scaleBy(scaleFactor, detector.getFocusX(), detector.getFocusY(), //
                            detector.getFocusX() - this.lastFocusX, detector.getFocusY() - this.lastFocusY);
                    this.lastFocusX = detector.getFocusX();
                    this.lastFocusY = detector.getFocusY();
                }
                return true;
            }

            // Seeds the last focus at the start of each pinch, so the first movement is measured
            // from this gesture and not from a previous one.
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                this.lastFocusX = detector.getFocusX();
                this.lastFocusY = detector.getFocusY();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        };

        this.scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    public final boolean onTouchEvent(MotionEvent event) {
        // Fed before the switch so that pinch detection sees every event, including ones the
        // single-pointer logic ignores.
        scaleDetector.onTouchEvent(event);
        // Recomputed before handling so the getters use this event's index. If the id is not in
        // the event, findPointerIndex gives -1 and the getters fall back to the first pointer.
        activePointerIndex = event.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId : 0);
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                velocityTracker = VelocityTracker.obtain();
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }
                lastX = getActiveX(event);
                lastY = getActiveY(event);
                isDragging = false;
                break;
            // Example with a slop of 16: dx 10 and dy 13 give about 16.4, so dragging starts;
            // after that, each move reports its change from the previous position.
            case MotionEvent.ACTION_MOVE: {
                final float x = getActiveX(event);
                final float y = getActiveY(event);
                final float dx = x - lastX, dy = y - lastY;
                if (!isDragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }
                if (isDragging) {
                    this.listener.onDrag(dx, dy);
                    lastX = x;
                    lastY = y;
                    // Moves are added to the tracker only once dragging, so the fling velocity
                    // comes from dragged movement alone.
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            }
            // A cancel drops tracking without a fling.
            case MotionEvent.ACTION_CANCEL:
                activePointerId = INVALID_POINTER_ID;
                // Recycle Velocity Tracker
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_UP:
                activePointerId = INVALID_POINTER_ID;
                if (isDragging && velocityTracker != null) {
                    lastX = getActiveX(event);
                    lastY = getActiveY(event);
                    // Compute velocity in pixels per second
                    velocityTracker.addMovement(event);
                    // Units of 1000 give pixels per second, the same unit as minFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000);
                    final float vX = velocityTracker.getXVelocity();
                    final float vY = velocityTracker.getYVelocity();
                    // If the velocity is greater than minVelocity, perform a fling
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                        listener.onFling(lastX, lastY, -vX, -vY);
                    }
                }
                // Recycle Velocity Tracker
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Takes the lifted pointer's index from the action bits.
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // Only the first two pointers are considered: lifting index 0 moves tracking
                    // to 1, and lifting any other index moves it to 0.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    // Resetting the last position to the new finger keeps the next move from
                    // reporting a jump between fingers.
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                }
                break;
        }
        // Recomputed after the switch, so the id changed above is matched to its index for later
        // reads.
        activePointerIndex = event.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId : 0);
        return true;
    }

    /**
     * Reads the active pointer's X; an index out of range throws and is replaced by the first
     * pointer's X. getActiveY below does the same for Y.
     */
    public final float getActiveX(MotionEvent event) {
        try {
            return event.getX(activePointerIndex);
        } catch (Exception e) {
            return event.getX();
        }
    }

    public final float getActiveY(MotionEvent event) {
        try {
            return event.getY(activePointerIndex);
        } catch (Exception e) {
            return event.getY();
        }
    }

    /**
     * Pointer ids are never negative, so -1 marks that no pointer is active.
     */
    private static final int INVALID_POINTER_ID = -1;
}
