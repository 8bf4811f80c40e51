/*
 * Runs an entrance animation for an ad screen and then enables its skip control. begin shows the
 * content view and builds an animator set. The set swings the voice image layout from -90 degrees
 * on the X axis to flat while the background view fades in, and this object listens to the set.
 * When the set ends, the host listener is told. If a countdown is enabled, the skip view then
 * appears either after counting down the ad's close wait seconds or at once.
 */
package ui.ad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.widget.CountDownTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

import anim.AnimationStateHost;
import anim.BaseAnimationController;
import animation.AnimationHostImpl;

/**
 * 入场动画
 */
public class AdAnimator extends BaseAnimationController {

    public final View contentView;

    public SingleAdDetailResult adDetail;
    public XlxVoiceCustomVoiceImage voiceImage;
    public View fadeView;
    public View skipView;
    public final CountDownTextView countDownView;
    public final boolean countDownEnabled;

    public AdAnimator(View contentView,
                      XlxVoiceCustomVoiceImage voiceImage,
                      View fadeView, View skipView,
                      CountDownTextView countDownView,
                      boolean countDownEnabled,
                      int top,
                      SingleAdDetailResult detailResult) {
        this.contentView = contentView;
        this.voiceImage = voiceImage;
        this.fadeView = fadeView;
        this.countDownView = countDownView;
        this.countDownEnabled = countDownEnabled;
        this.skipView = skipView;
        this.adDetail = detailResult;
    }

    @Override
    public void begin(AnimationStateHost.AnimationStateListener listener) {
        this.listener = listener;
        showContent();

        animator = createAnimator();
        // Registering this object routes the set's end event to onAnimationEnd below.
        animator.addListener(this);
        animator.start();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animator = null;
        // The listener must be an AnimationHostImpl, or this cast throws ClassCastException.
        if (listener != null) {
            ((AnimationHostImpl) listener).onAnimationFinished();
        }
        
        if (countDownEnabled) {
            try {
                // With a wait of 5 seconds, the countdown runs and then shows the skip view. A
                // wait of zero or less, a null detail, or any throwable such as null reading tips
                // shows both views at once.
                if (adDetail != null && adDetail.readingTips.getCloseWaitSecond() > 0) {
                    countDownView.setOnCountDownListener(() -> showSkipView());
                    countDownView.startCountDown(adDetail.readingTips.getCloseWaitSecond(), null);
                } else {
                    countDownView.setVisibility(View.VISIBLE);
                    skipView.setVisibility(View.VISIBLE);
                }
            } catch (Throwable e) {
                countDownView.setVisibility(View.VISIBLE);
                skipView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showSkipView() {
        skipView.setVisibility(View.VISIBLE);
    }

    @Override
    public Animator createAnimator() {
        // Presetting -90 matches the animator's start value; the layout becomes visible only when
        // the rotation starts.
        voiceImage.getVoiceImageLayout().setRotationX(-90f);

        ObjectAnimator imageAnimator = ObjectAnimator.ofFloat(voiceImage.getVoiceImageLayout(), "rotationX", -90f, 0f);
        imageAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                voiceImage.getVoiceImageLayout().setVisibility(View.VISIBLE);
            }
        });

        fadeView.setAlpha(0f);
        ObjectAnimator backgroundAnimator = ObjectAnimator.ofFloat(fadeView, "alpha", 0f, 1f);
        // Only the fade has an explicit 500 ms; the rotation uses the default animator duration of
        // 300 ms.
        backgroundAnimator.setDuration(500);

        AnimatorSet set = new AnimatorSet();
        // with() starts both animators together, and the set ends when the longer fade finishes.
        set.play(imageAnimator).with(backgroundAnimator);
        return set;
    }

    @Override
    public void showContent() {
        contentView.setVisibility(View.VISIBLE);
    }

}
