/*
 * Watches touches on the browse web view to detect vertical scrolling. A move that is more
 * vertical than horizontal and longer than the system touch slop counts as a slide. A slide
 * notifies the activity, may show the slide guide, and hides the guide and float views. Lifting
 * the finger resumes browsing when the browse timer is not in state 1.
 */
package app.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;

/**
 * html滚动监听
 */
public class BrowseWebViewTouchListener implements View.OnTouchListener {

    private ViewConfiguration viewConfiguration;

    private float lastX;
    private float lastY;

    private final SpeechVoiceBrowseWebViewActivity activity;

    public BrowseWebViewTouchListener(SpeechVoiceBrowseWebViewActivity activity) {
        this.activity = activity;
        viewConfiguration = ViewConfiguration.get(activity);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //上下滑动
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            //垂直距离
            float dy = Math.abs(lastY - event.getY());
            //水平距离
            float dx = Math.abs(lastX - event.getX());
            // Example: moving 5 px sideways and 30 px down since the last event gives dy 30 > dx
            // 5, which counts only if 30 also exceeds the scaled touch slop.
            if (dy > dx && dy > viewConfiguration.getScaledTouchSlop()) {
                activity.onSlide();
                //判断页面是否存在指引层，存在则展示浮层
                if (this.activity.pageConfig.isShowSlideGuide() == 1 && this.activity.checkStatus == 0 && this.activity.browseTimer.isState(1)) {
                    this.activity.showSlideGuide();
                }
                //将指引、悬浮关闭
                this.activity.guideView.setVisibility(View.GONE);
                this.activity.floatView.setVisibility(View.GONE);
            }

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!this.activity.browseTimer.isState(1)) {
                this.activity.resumeBrowse();
            }
        }

        // The position is stored on every event, so each move is measured against the event just
        // before it, not the start of the gesture.
        lastX = event.getX();
        lastY = event.getY();

        // Returning false leaves the event unconsumed, so the web view still scrolls as usual.
        return false;
    }
}
