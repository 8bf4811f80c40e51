/*
 * A FrameLayout that adds pull-down-to-refresh and pull-up-to-load-more around one content view.
 * onFinishInflate appends a header and a load-more footer. dispatchTouchEvent turns vertical drags
 * into headOffset (positive) or footOffset (negative) with growing resistance, and onLayout stacks
 * the header, content and footer shifted by the sum of the two. A STATE_* state machine moves
 * through reset, pulling, refreshing, load-pulling, loading and finish, and a release past a
 * threshold calls the PullRefreshListener. animateBack springs the offsets to zero, or holds them
 * at the threshold while a refresh or load runs, and finishRefresh ends that hold after a delay.
 */
package com.lorsalin.hdx.view.refresh;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.lorsalin.hdx.R;

import pullable.Pullable;

public class PullToRefreshLayout extends FrameLayout {


    /**
     * downX and downY are the gesture origin used by the angle test. lastY is the previous MOVE
     * position, used for per-move deltas.
     */
    private float downX, lastY, downY;
    /**
     * Set to -1 when a second finger goes down or up. The next MOVE skips its offset change and
     * sets this back to 0, so a jump in reported y does not yank the header.
     */
    private int pointerState;
    public float headOffset = 0;
    private float footOffset = 0;
    private PullToRefreshHeadLayout headLayout;
    /**
     * Header offset in pixels beyond which a release starts a refresh, and the height the header
     * is held at while refreshing.
     */
    private final float refreshThreshold = 120;
    /**
     * Replaced on the first layout by the measured height of the footer's first child.
     */
    private float loadMoreThreshold = 180;
    private RotateAnimation rotateAnim, reverseRotateAnim;
    private LottieAnimationView loadingIcon;
    private View loadMoreView;
    public float defaultHeight = 32;
    private boolean initialized = false;
    private boolean holdingPosition = false;
    private View pullableView;
    /**
     * Divisor applied to finger deltas, recomputed after each MOVE. The initial 1.1 applies only
     * to the first move ever handled.
     */
    private float damping = 1.1f;

    public boolean touchEnabled = true;
    /**
     * While touchEnabled is false, only events inside this rectangle (in this view's coordinates)
     * are dispatched; all others are swallowed.
     */
    public Rect targetRect = null;

    private TouchCallback touchCallback;

    private void init(Context context) {
        reverseRotateAnim = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.microtalk_refresh_reverse_anim);
        rotateAnim = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.microtalk_refresh_rotating);
        LinearInterpolator lir = new LinearInterpolator();
        reverseRotateAnim.setInterpolator(lir);
        rotateAnim.setInterpolator(lir);
    }


    public PullToRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private boolean canPullDown = true;
    private boolean canPullUp = true;

    private void resetDirections() {
        canPullDown = true;
        canPullUp = true;
    }

    /**
     * A Pullable content view decides for itself through canPull(), and the same answer is used
     * for both directions. Any other view allows a pull down only when it cannot scroll further
     * up.
     */
    private boolean canPullDownNow() {
        if (!getPullDownEnable()) {
            return false;
        }

        if (pullableView instanceof Pullable) {
            return ((Pullable) pullableView).canPull();
        }
        return !ViewCompat.canScrollVertically(pullableView, -1);
    }

    private boolean canPullUpNow() {
        if (!getPullUpEnable()) {
            return false;
        }

        if (pullableView instanceof Pullable) {
            return ((Pullable) pullableView).canPull();
        }
        return !ViewCompat.canScrollVertically(pullableView, 1);
    }

    private boolean pullDownEnable = true;

    public boolean getPullDownEnable() {
        return pullDownEnable;
    }

    public void setPullDownEnable(boolean pullDownEnable) {
        this.pullDownEnable = pullDownEnable;
    }

    public void setTargetRect(Rect r) {
        targetRect = r;
    }

    public void setTouchCallback(TouchCallback callback) {
        this.touchCallback = callback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!touchEnabled) {
            if (targetRect != null && targetRect.contains((int) ev.getX(), (int) ev.getY())) {
                return super.dispatchTouchEvent(ev);
            } else {
                // Returning true consumes the event, so neither this layout nor its children react
                // to it.
                return true;
            }
        }


        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX(); // down時の位置を保存する
                downY = ev.getY();
                lastY = ev.getY();
                // A new gesture clears the multi-touch skip and re-allows both directions.
                pointerState = 0;
                resetDirections();
                headLayout.onPress();
                if (touchCallback != null) touchCallback.onTouchDown();
                break;

            case MotionEvent.ACTION_UP:
                if (headOffset > refreshThreshold || -footOffset > loadMoreThreshold) {
                    holdingPosition = false;
                }
                // Releasing past the threshold sets STATE_REFRESHING even when canRefresh() is
                // false; the listener only gates the callback.
                if (state == STATE_PULLING) {
                    setState(STATE_REFRESHING); //松手，进入刷新状态
                    if (refreshListener != null && refreshListener.canRefresh()) { //更新数据
                        refreshListener.onRefresh(this);
                    }
                } else if (state == STATE_LOAD_PULLING) {
                    setState(STATE_LOADING);
                    if (refreshListener != null && refreshListener.canLoadMore()) {
                        refreshListener.onLoadMore(this);
                    }
                }
                headLayout.onRelease();
                // animateBack then either holds the header or footer at its threshold or springs
                // it back to 0.
                animateBack();
                break;
            case MotionEvent.ACTION_CANCEL:
                headLayout.onRelease();
                animateBack();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getY() - lastY;
                // 如果滑动角度大于π/3, 不再做处理, 给下级view处理
                float angle = (float) Math.atan(Math.abs(ev.getX() - downX) / Math.abs(ev.getY() - downY));
                if (angle > (float) (Math.PI / 3)) {
                    lastY = ev.getY();
                    break;
                }

                // 判断方向 计算得到 下拉的距离
                if (pointerState != 0) {
                    pointerState = 0;
                } else {
                    // The header takes priority. A pull down is refused while a load is running,
                    // and a pull up while a refresh is running.
                    if (canPullDownNow() && canPullDown && state != STATE_LOADING) {
                        headOffset += deltaY / damping;
                        if (headOffset < 0) { // 已经完全回到初始位置，此时滑动方向必须向下
                            headOffset = 0;
                            canPullDown = false;
                            canPullUp = true;
                        }
                        if (state == STATE_REFRESHING) {
                            holdingPosition = true;
                        }
                    } else if (canPullUpNow() && canPullUp && state != STATE_REFRESHING) {
                        footOffset += deltaY / damping;
                        if (footOffset > 0) {
                            footOffset = 0;
                            canPullDown = true;
                            canPullUp = false;
                        }
                        if (footOffset < -getMeasuredHeight() / 4) { //不让footOffset太小
                            // With a measured height of 1600 the footer can move at most 400 px;
                            // the integer division drops any remainder.
                            footOffset = -getMeasuredHeight() / 4;
                        }
                        if (state == STATE_LOADING) {
                            holdingPosition = true;
                        }
                    } else {
                        resetDirections();
                    }
                }

                lastY = ev.getY();
                // Resistance grows with the total pull: damping = 2 + 2·tan(π/2 · pull / height).
                // At 0 it is 2, so a finger pixel moves 0.5 px. At half the height tan(π/4) = 1
                // gives 4, and it grows without limit as the pull nears the full height.
                damping = (float) (2f + 2 * Math.tan(Math.PI / 2 / getMeasuredHeight() * (headOffset + Math.abs(footOffset))));

                // 重排列
                if (headOffset != 0) {
                    headLayout.setHeadLayoutHeight((int) (headOffset + footOffset));
                }


                // The new offsets take effect through onLayout.
                requestLayout();

                // Crossing refreshThreshold in either direction switches between RESET and
                // PULLING. With the value 120, dragging to 121 arms a refresh and going back to
                // 119 disarms it.
                if (headOffset <= refreshThreshold && state == STATE_PULLING) {
                    setState(STATE_RESET);
                }
                if (headOffset >= refreshThreshold && state == STATE_RESET) {
                    setState(STATE_PULLING);
                }
                if (-footOffset <= loadMoreThreshold && state == STATE_LOAD_PULLING) {
                    setState(STATE_RESET);
                }
                if (-footOffset >= loadMoreThreshold && state == STATE_RESET) {
                    setState(STATE_LOAD_PULLING);
                }
                // Once the pull exceeds the touch slop, the event is turned into CANCEL before the
                // children see it, so the content drops its own click or scroll handling.
                if (headOffset + Math.abs(footOffset) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }

                break;

            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                pointerState = -1;

                break;

        }
        // Children always receive the event, but their result is ignored. Returning true keeps
        // this layout receiving the whole gesture.
        super.dispatchTouchEvent(ev);
        return true;
    }

    public final static int STATE_RESET = 0; //初始状态
    public final static int STATE_PULLING = 1;  //下拉刷新中
    public final static int STATE_REFRESHING = 2;// 刷新中
    public final static int STATE_LOAD_PULLING = 3; // 上拉加载中
    public final static int STATE_LOADING = 4; //加载中
    /**
     * Set by finishRefresh. Because it is neither REFRESHING nor LOADING, animateBack springs to 0
     * and then switches to STATE_RESET.
     */
    public final static int STATE_REFRESH_FINISH = 5;
    private int state = STATE_RESET;
    protected PullRefreshListener refreshListener;
    private int loadState = 0;

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must be called on a
     * thread that has one, normally the main thread. It also ends a running load, and does nothing
     * if the state has already returned to reset.
     */
    @SuppressLint("HandlerLeak")
    public void finishRefresh(int time) {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (state != STATE_RESET) {
                    setState(STATE_REFRESH_FINISH);
                    animateBack();
                }
            }
        }.sendEmptyMessageDelayed(0, time);
    }

    public void setPullUpEnable(boolean pullUpEnable) {
        this.pullUpEnable = pullUpEnable;
    }

    public boolean getPullUpEnable() {
        return pullUpEnable;
    }

    private boolean pullUpEnable = true;

    public void setOnPullRefreshListener(PullRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * canRefresh and canLoadMore only decide whether onRefresh or onLoadMore is called; the state
     * change on release happens regardless.
     */
    public interface PullRefreshListener {
        boolean canRefresh();

        void onRefresh(PullToRefreshLayout refreshLayout);

        boolean canLoadMore();

        void onLoadMore(PullToRefreshLayout refreshLayout);
    }

    public void setPullableView(View v) {
        this.pullableView = v;
    }

    /**
     * Example: while refreshing, headOffset 180 animates to 120 in 150 ms, while headOffset 90
     * falls through to the reset branch and goes to 0. Returns null when both offsets are already
     * 0.
     */
    private ValueAnimator getValueAnimator() {
        //如果header或者footer偏移到最大距离，
        //那么就回弹到触发刷新的位置等待刷新、使用属性动画回弹
        ValueAnimator va = null;

        if (state == STATE_REFRESHING && headOffset >= refreshThreshold) { //刷新状态，回弹到刷新阈值
            va = ValueAnimator.ofFloat(headOffset, refreshThreshold);
            va.setDuration(150);
        } else if (state == STATE_LOADING && footOffset < -loadMoreThreshold) { //加载状态
            va = ValueAnimator.ofFloat(footOffset, -loadMoreThreshold);
            va.setDuration(150);
        } else {
            if (headOffset > 0) { //header归位
                va = ValueAnimator.ofFloat(headOffset, 0);
                va.setDuration(300);
                va.setInterpolator(new DecelerateInterpolator()); // 持续前快后慢
            } else if (footOffset < 0) {
                va = ValueAnimator.ofFloat(footOffset, 0);
                va.setDuration(300);
                va.setInterpolator(new DecelerateInterpolator());
            }
        }
        return va;
    }

    /**
     * STATE_PULLING and STATE_LOAD_PULLING are only stored. The other states also start, rewind or
     * fade in the header, the footer icon or the load-more view.
     */
    private void setState(int state) {
        this.state = state;
        if (state == STATE_RESET) { //重置
            headLayout.resetAnimation();
            loadMoreView.animate().alpha(1).setDuration(200).start();
        } else if (state == STATE_REFRESHING) {
            headLayout.playAnimation();
        } else if (state == STATE_LOADING) {
            loadingIcon.playAnimation();
        } else if (state == STATE_REFRESH_FINISH) {
            headLayout.resetAnimation();
        }
    }

    private void animateBack() {
        ValueAnimator va = getValueAnimator();

        if (va == null) {
            return;
        }
        va.start();
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value goes to whichever offset is nonzero, header first, the same
                // precedence getValueAnimator uses to choose its range.
                if (headOffset > 0) {
                    headOffset = (float) animation.getAnimatedValue();
                } else if (footOffset < 0) {
                    footOffset = (float) animation.getAnimatedValue();
                }
                // Clamps at 0 and returns to reset, except while a refresh or load is in progress.
                if (headOffset <= 0) {
                    headOffset = 0;
                    if (state != STATE_REFRESHING && state != STATE_LOADING) {
                        setState(STATE_RESET);
                    }
                }
                if (footOffset >= 0) {
                    footOffset = 0;
                    if (state != STATE_REFRESHING && state != STATE_LOADING) {
                        setState(STATE_RESET);
                    }
                }
                if (headOffset != 0) {
                    headLayout.setHeadLayoutHeight((int) (headOffset + footOffset));
                }
                requestLayout();
            }
        });
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnabled = touchEnable;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.i("easySender", "onFinishInflate");

        // The header and footer are added after the children declared in XML, so child 0 is still
        // the content used as the default pullableView.
        headLayout = (PullToRefreshHeadLayout) LayoutInflater.from(getContext()).inflate(R.layout.refresh_head, this, false);
        addView(headLayout);

        loadMoreView = LayoutInflater.from(getContext()).inflate(R.layout.load_more, this, false);
        addView(loadMoreView);
        initLoadingIcon();

    }

    private void initLoadingIcon() {
        loadingIcon = loadMoreView.findViewById(R.id.loading_icon);
        loadingIcon.setAnimation("pull_loading_anim.json");
        loadingIcon.loop(true);
        loadingIcon.setScaleX(2f);
        loadingIcon.setScaleY(2f);
        loadingIcon.setFrame(0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs on the first layout only. A later change in the footer child's height does not
        // update loadMoreThreshold.
        if (!initialized) {
            if (pullableView == null) { //默认使用第一个子view
                pullableView = getChildAt(0);
            }
            initialized = true;
            View child = ((ViewGroup) loadMoreView).getChildAt(0);
            loadMoreThreshold = child.getMeasuredHeight();
        }
        // Everything shifts by headOffset + footOffset. With headOffset 90 the header spans from
        // -h+90 to 90 and the content starts at 90. With footOffset -150 the content moves up 150
        // and the footer shows beneath it.
        headLayout.layout(0, (int) (headOffset + footOffset) - headLayout.getMeasuredHeight(), headLayout.getMeasuredWidth(), (int) (headOffset + footOffset)); //头部布局在屏幕上方看不到，随着移动慢慢出来
        pullableView.layout(0, (int) (headOffset + footOffset), pullableView.getMeasuredWidth(), (int) (headOffset + footOffset) + pullableView.getMeasuredHeight());
        // The footer icon is scrubbed by the pull distance: 150 px shows frame 15.
        loadingIcon.setFrame(Math.abs((int) (headOffset + footOffset)) / 10);
        loadMoreView.layout(0, (int) (headOffset + footOffset) + pullableView.getMeasuredHeight(), loadMoreView.getMeasuredWidth(), (int) (headOffset + footOffset) + pullableView.getMeasuredHeight() + loadMoreView.getMeasuredHeight());
    }

    /**
     * Called on every ACTION_DOWN while touch is enabled.
     */
    public interface TouchCallback {
        void onTouchDown();
    }
}
