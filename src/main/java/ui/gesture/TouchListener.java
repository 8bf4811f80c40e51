package ui.gesture;

/** Receives the drags, flings and pinch-scales that {@link TouchGestureHelper} detects. */
public interface TouchListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void scaleBy(float scaleFactor, float focusX, float focusY, float focusDx, float focusDy);
}
