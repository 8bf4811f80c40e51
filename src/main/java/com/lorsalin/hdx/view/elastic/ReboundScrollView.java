/*
 * A ScrollView whose single child can be dragged past the top or bottom edge and springs back when
 * released. dispatchTouchEvent follows each gesture from ACTION_DOWN. While the scroll position
 * sits at an edge, vertical finger travel adds up in totalOffset, and the child is moved by 14% of
 * that total through layout(), measured from the bounds saved in onLayout. On ACTION_UP or
 * ACTION_CANCEL a ValueAnimator brings the child from pullOffset back to zero over 300 ms, and the
 * resetting flag rejects every touch until it gets there. A ScrollListener receives each applied
 * offset and a notice when the child is back in place.
 */
package com.lorsalin.hdx.view.elastic;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;

public class ReboundScrollView extends ScrollView {

    private Context context;
    /**
     * When false, a drag whose accumulated offset points in that direction is passed to ScrollView
     * without moving the child.
     */
    private boolean canPullDown = true;
    private boolean canPullUp = true;
    /**
     * The child's resting bounds. Both the drag and the rebound offset from this rectangle, so the
     * child always moves relative to where the ScrollView placed it, not to where it was last
     * dragged.
     */
    private Rect originalRect = new Rect();
    private int lastTouchY, lastTouchX;
    /**
     * Raw finger travel in pixels, summed only while at an edge. Positive means the finger moved
     * downward.
     */
    private int totalOffset;
    /**
     * True from release until the rebound animation reports 0. Meanwhile dispatchTouchEvent
     * returns false, so the gesture is not taken.
     */
    private boolean resetting = false;
    private boolean pulling = false;
    private View contentView;
    private int releaseOffset = 0;
    /**
     * The last damped offset applied to the child. It is the start value of the rebound and is
     * cleared right after the rebound starts.
     */
    int pullOffset = 0;
    private ScrollListener scrollListener;

    public ReboundScrollView(Context context) {
        super(context);
        this.context = context;
    }

    public ReboundScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    /**
     * True once the last pixel of the child is visible, and also whenever the child is no taller
     * than the view. For example, a child of 1200, a view of 800 and scrollY 400 give 1200 <=
     * 1200.
     */
    private boolean isAtBottom() {
        return contentView.getHeight() <= this.getHeight() + this.getScrollY();
    }

    private boolean isAtTop() {
        return this.getScrollY() == 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (resetting) {
            return false;
        }

        // With no child there is nothing to move, so plain ScrollView behaviour applies.
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Starts a gesture: clears the accumulated travel and records the point that the
                // first MOVE delta is measured from.
                if (!pulling) {
                    pulling = true;
                    totalOffset = 0;
                    lastTouchY = (int) ev.getY();
                    lastTouchX = (int) ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    // 回到原位
                    releaseOffset = contentView.getTop() - originalRect.top;
                    resetting = true;

                    // Animates from the current damped offset to 0. With pullOffset 42, the
                    // child's top goes from original+42 back to the original top.
                    ValueAnimator animator = ValueAnimator.ofInt(pullOffset, 0);
                    animator.setInterpolator(new DecelerateInterpolator(1));
                    animator.setDuration(300);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int offset = (int) animation.getAnimatedValue();
                            contentView.layout(
                                    originalRect.left,
                                    originalRect.top + offset,
                                    originalRect.right,
                                    originalRect.bottom + offset);
                            if (ReboundScrollView.this.scrollListener != null) {
                                ReboundScrollView.this.scrollListener.onScroll(offset);
                            }
                            // A ValueAnimator's last frame reports its end value, 0, so this
                            // branch runs once at the end and re-enables touch handling.
                            if (offset == 0) {
                                if (ReboundScrollView.this.scrollListener != null) {
                                    ReboundScrollView.this.scrollListener.onReset();
                                }
                                ReboundScrollView.this.totalOffset = 0;
                                resetting = false;
                                pulling = false;
                            }
                        }
                    });
                    animator.start();
                    // Cleared so that a later release with no pull animates from 0.
                    pullOffset = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulling) {
                    // Away from an edge the move only refreshes the last point, so that the delta
                    // starts from zero once an edge is reached.
                    if (isAtTop() || isAtBottom()) {
                        float offsetX = ev.getX() - lastTouchX;
                        int offsetY = (int) (ev.getY() - lastTouchY);
                        // A move that is more horizontal than vertical is not treated as a pull.
                        if (Math.abs(offsetY) < Math.abs(offsetX)) {
                            lastTouchY = (int) ev.getY();
                            lastTouchX = (int) ev.getX();
                            return super.dispatchTouchEvent(ev);
                        }
                        totalOffset += (int) (ev.getY() - lastTouchY);
                        if (!canPullDown && totalOffset > 0) {
                            return super.dispatchTouchEvent(ev);
                        }
                        if (!canPullUp && totalOffset < 0) {
                            return super.dispatchTouchEvent(ev);
                        }

                        // Damping factor: 300 px of finger travel moves the child 42 px.
                        int offset = (int) (totalOffset * 0.14);
                        pullOffset = offset;
                        contentView.layout(
                                originalRect.left,
                                originalRect.top + offset,
                                originalRect.right,
                                originalRect.bottom + offset);
                        if (scrollListener != null) {
                            scrollListener.onScroll(offset);
                        }
                        lastTouchY = (int) ev.getY();
                        lastTouchX = (int) ev.getX();
                    } else {
                        lastTouchY = (int) ev.getY();
                        lastTouchX = (int) ev.getX();
                    }
                }
                // The event still reaches ScrollView, so its normal scrolling goes on alongside
                // the pull.
                return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setFillViewport(boolean fillViewport) {
        // Ignores the argument and always fills the viewport, so a short child is stretched to the
        // view's height.
        super.setFillViewport(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView == null) {
            return;
        }
        // Captured after ScrollView has placed the child, so these are the resting bounds that
        // later drags offset from.
        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
    }


    public void setListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public interface ScrollListener {
        void onScroll(int offset);
        void onReset();
    }
}
