/*
 * Wraps one floating view built from FloatWindow.Builder. The constructor copies the options,
 * places the view at the start position and installs DragListener unless moveType is FIXED or
 * INACTIVE. attachTo and detach move the view between activity content frames and keep the showing
 * flag. A drag moves the view with the finger; on release, settle animates it according to
 * moveType. A new touch or detach cancels a running animation.
 */
package com.miroto.mumulibrary.tool.floatwindow;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 一个应用内悬浮窗：放在当前 Activity 的内容区之上，可拖动；拖动后按 moveType 贴边或回到原位
 */
public class IFloatWindow {
    final String tag;
    final boolean desktopShow;
    private final View view;
    private final int moveType;
    private final int slideLeftMargin;
    private final int slideRightMargin;
    private final long duration;
    private final TimeInterpolator interpolator;
    private final int startX;
    private final int startY;
    /**
     * Reapplied on each attachTo, so visibility follows the window across activities.
     */
    private boolean showing = true;
    private ValueAnimator animator;

    IFloatWindow(FloatWindow.Builder b) {
        tag = b.tag;
        desktopShow = b.desktopShow;
        view = b.view;
        moveType = b.moveType;
        slideLeftMargin = b.slideLeftMargin;
        slideRightMargin = b.slideRightMargin;
        duration = b.duration;
        interpolator = b.interpolator;
        startX = b.x;
        startY = b.y;
        view.setX(startX);
        view.setY(startY);
        if (moveType != MoveType.FIXED && moveType != MoveType.INACTIVE) view.setOnTouchListener(new DragListener());
    }

    public View getView() {
        return view;
    }

    public int getX() {
        return (int) view.getX();
    }

    public int getY() {
        return (int) view.getY();
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        showing = true;
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        showing = false;
        view.setVisibility(View.GONE);
    }

    /** Moves the view onto the given activity's content area. */
    void attachTo(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Returning here avoids removing and re-adding the view on every resume of the same
        // activity.
        if (content == null || view.getParent() == content) return;
        // A view can have only one parent, and addView throws otherwise, so the view is taken off
        // the previous activity first.
        detach();
        content.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setVisibility(showing ? View.VISIBLE : View.GONE);
    }

    void detach() {
        // Cancelling first stops a settle animation from moving a view that has left the screen.
        if (animator != null) animator.cancel();
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    /** After a drag: SLIDE goes to the nearer side edge, BACK returns to the start. */
    void settle() {
        if (!(view.getParent() instanceof View)) return;
        View parent = (View) view.getParent();
        float toX;
        float toY = view.getY();
        if (moveType == MoveType.SLIDE) {
            // Compares centres. With parent width 1080 and view width 200 at x 300, the centre is
            // 400 < 540, so the view goes to slideLeftMargin. At x 500 the centre is 600, so it
            // goes to 1080 - 200 - slideRightMargin, that is 880 - slideRightMargin.
            boolean left = view.getX() + view.getWidth() / 2f < parent.getWidth() / 2f;
            toX = left ? slideLeftMargin : parent.getWidth() - view.getWidth() - slideRightMargin;
            // Keeps the view inside the parent vertically. With parent height 1920 and view height
            // 100, y -50 becomes 0 and y 1900 becomes 1820.
            toY = Math.max(0, Math.min(toY, parent.getHeight() - view.getHeight()));
        } else if (moveType == MoveType.BACK) {
            toX = startX;
            toY = startY;
        } else {
            // Any type other than SLIDE and BACK, such as ACTIVE, stays where it was dropped.
            return;
        }
        final float fromX = view.getX();
        final float fromY = view.getY();
        final float endX = toX;
        final float endY = toY;
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        if (interpolator != null) animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            view.setX(fromX + (endX - fromX) * f);
            view.setY(fromY + (endY - fromY) * f);
        });
        animator.start();
    }

    private class DragListener implements View.OnTouchListener {
        private float downX;
        private float downY;
        private float viewX;
        private float viewY;
        private boolean dragging;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (animator != null) animator.cancel();
                    // Raw screen coordinates are used because the view moves under the finger,
                    // which would shift coordinates measured relative to the view.
                    downX = event.getRawX();
                    downY = event.getRawY();
                    viewX = v.getX();
                    viewY = v.getY();
                    dragging = false;
                    // For a clickable view, returning false lets the view's own touch handling
                    // take the press and the click, while this listener still sees later events
                    // first. A non-clickable view must claim DOWN to receive the rest of the
                    // gesture.
                    return !(v.isClickable() || v.isLongClickable());
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    // A drag starts only past the touch slop. With a slop of 24, a move of 10,10
                    // (about 14) stays a press, while 20,20 (about 28) becomes a drag and clears
                    // the pressed state.
                    if (!dragging && Math.hypot(dx, dy) > slop) {
                        dragging = true;
                        v.setPressed(false);
                    }
                    if (dragging) {
                        v.setX(viewX + dx);
                        v.setY(viewY + dy);
                    }
                    return dragging;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A gesture without a drag returns false, so a clickable view completes its
                    // click; a drag consumes the release and settles the view.
                    if (!dragging) return false;
                    dragging = false;
                    settle();
                    return true;
                default:
                    return false;
            }
        }
    }
}
