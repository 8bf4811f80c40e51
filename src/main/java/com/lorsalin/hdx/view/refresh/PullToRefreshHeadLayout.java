/*
 * Header shown above the refreshing content. After inflation it finds the Lottie view with id
 * anim, loads pull_loading_anim.json to loop at twice its size, and parks it on frame 0.
 * PullToRefreshLayout drives the header: while dragging it scrubs frames and re-centres the inner
 * layout through setHeadLayoutHeight, and it starts or rewinds the animation through playAnimation
 * and resetAnimation.
 */
package com.lorsalin.hdx.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lorsalin.hdx.R;

public class PullToRefreshHeadLayout extends RelativeLayout {
    private Context context;
    private LottieAnimationView animationView;

    public PullToRefreshHeadLayout(Context context) {
        super(context);

        this.context = context;
    }

    public PullToRefreshHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
    }

    public PullToRefreshHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }


    /**
     * playAnimation and resetAnimation act only while this is true. Nothing in this class changes
     * it.
     */
    private boolean enabled = true;

    public void onPress() {
    }

    public void onRelease() {
    }


    private void initAnimation() {
        animationView = (LottieAnimationView) this.findViewById(R.id.anim);
        animationView.setAnimation("pull_loading_anim.json");
        animationView.loop(true);
        animationView.setScaleX(2f);
        animationView.setScaleY(2f);
        animationView.setFrame(0);
    }

    public void playAnimation() {
        if (enabled)
            animationView.playAnimation();
    }

    public void resetAnimation() {
        if (enabled) {
            animationView.cancelAnimation();
            animationView.setFrame(0);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initAnimation();
    }


    public void setHeadLayoutHeight(int height) {
        LinearLayout layout = findViewById(R.id.layout);
        LayoutParams params = (LayoutParams) layout.getLayoutParams();
        // Centres the inner layout within the visible height. With height 200 and a layout 60
        // tall, the bottom margin is 70, so the layout's centre sits 100 px up from the bottom.
        params.bottomMargin = height / 2 - layout.getHeight() / 2;
        layout.setLayoutParams(params);
        // The animation follows the pull distance: 200 px shows frame 20.
        animationView.setFrame(height / 10);
    }


}
