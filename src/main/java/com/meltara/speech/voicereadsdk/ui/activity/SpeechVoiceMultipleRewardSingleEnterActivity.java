/*
 * Reads the ad from extra "data" and the expiry time from "extra_expand_expired_time", derives the
 * target reward, binds the views and hands clicks, the animation and the page-info response to
 * listener classes that each receive this activity. Those listeners work through the public fields
 * and the static setters, which are the state shared with them. The audio player is obtained and
 * set up in onCreate, and detached and released in onDestroy. EnterAnimation pauses that player
 * before it flattens the packet, then hides it and runs the caller's follow-up.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.base.BaseActivity;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.RewardConfig;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.RewardConverter;
import com.meltara.speech.voicereadsdk.media.audio.AudioPlayManager;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

import java.util.Collections;

import api.ApiClient;
import app.listener.AskQuitClickListener;
import app.listener.RewardEnterClickListener;
import app.listener.SingleEnterAnimatorListener;
import app.listener.SingleEnterSuccessCallback;
import network.AdRequestBody;

/**
 * The inflation-enter page of a single multiple-reward ad: it loads the page info, plays the
 * enter voice, opens the red packet and rolls the reward up; its button goes on to the
 * "keep experiencing" page.
 */
public class SpeechVoiceMultipleRewardSingleEnterActivity extends BaseActivity {
    /**
     * Must be present in extra "data": onCreate reads adData.rewardConfig straight away, so a
     * missing extra fails there.
     */
    public SingleAdDetailResult adData;
    public ExperienceAdvertPageInfo pageInfo;
    /**
     * -1 when the extra is absent.
     */
    public long expandExpiredTime;
    public RewardConfig rewardConfig;
    /**
     * Computed once in onCreate from the ad's reward map, its reward config and icpmOne, with the
     * further arguments 1 and true passed as they stand.
     */
    public AdReward targetReward;
    public IAudioStrategy audioPlayer;
    public boolean audioEndEnabled = true;
    public EnterAnimation enterAnimation;
    public TextView enterTipView;
    public TextView rewardAmountView;
    public TextView registerButton;
    public View tipView;
    public View bottomView;
    public View rewardLayout;
    /**
     * These three flags are written only through the static setters below, so listener objects
     * outside the class can set them.
     */
    public boolean animationFinished;
    public boolean loadFailed;
    public boolean playFailed;

    /**
     * The static setters take the activity explicitly; the listener classes hold this activity and
     * use them to update its state.
     */
    public static void setAnimationFinished(SpeechVoiceMultipleRewardSingleEnterActivity activity, boolean finished) {
        activity.animationFinished = finished;
    }

    public static void setLoadFailed(SpeechVoiceMultipleRewardSingleEnterActivity activity, boolean failed) {
        activity.loadFailed = failed;
    }

    /**
     * Stores failed into playFailed and does nothing else.
     */
    public static void updatePlayState(SpeechVoiceMultipleRewardSingleEnterActivity activity, boolean failed) {
        activity.playFailed = failed;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_multiple_reward_inflation_enter);
        adData = getIntent().getParcelableExtra("data");
        expandExpiredTime = getIntent().getLongExtra("extra_expand_expired_time", -1);
        rewardConfig = adData.rewardConfig;
        // Needs adData.rewardMap and rewardConfig from the parcel; getStartReward later also
        // relies on rewardConfig being non-null.
        targetReward = RewardConverter.getReward(adData.rewardMap, rewardConfig, adData.icpmOne, 1, true);
        enterTipView = findViewById(R.id.xlx_voice_tv_enter_tip);
        rewardAmountView = findViewById(R.id.xlx_voice_tv_reward_amount);
        registerButton = findViewById(R.id.xlx_voice_tv_register);
        tipView = findViewById(R.id.xlx_voice_tv_tip);
        bottomView = findViewById(R.id.xlx_voice_layout_bottom);
        rewardLayout = findViewById(R.id.xlx_voice_layout_reward);
        // Both click listeners get the activity itself, so they can reach its public fields and
        // views.
        registerButton.setOnClickListener(new RewardEnterClickListener(this));
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new AskQuitClickListener(this));
        // Only binds the packet view; the opening runs when something calls enterAnimation.start.
        enterAnimation = new EnterAnimation(findViewById(R.id.xlx_voice_iv_packet));
        audioPlayer = AudioPlayManager.getAudioStrategy();
        // The player is set up before the page-info request is sent, so it already exists whenever
        // the response callback runs.
        audioPlayer.init(this);
        // The body is built from a one-entry map, logId to adData.logId; the result goes to
        // SingleEnterSuccessCallback on this activity.
        ApiClient.Holder.INSTANCE.service.getExperiencePageInfo(AdRequestBody.build(Collections.singletonMap("logId", adData.logId)))
                .enqueue(new SingleEnterSuccessCallback(this));
    }

    /** The reward counts up from nothing. */
    public AdReward getStartReward() {
        return new AdReward(0, rewardConfig.getRewardName());
    }

    @Override
    protected void onDestroy() {
        // Detaching the listener first means release runs with no listener still attached to this
        // activity.
        audioPlayer.setAudioListener(null);
        audioPlayer.release(this);
        super.onDestroy();
    }

    /** The red packet opening: after delayMillis it shrinks away (the voice stopped), then onDone runs. */
    public class EnterAnimation {
        private final View packetView;

        /**
         * A non-static inner class, so start can hand the enclosing activity to
         * SingleEnterAnimatorListener.
         */
        EnterAnimation(View packetView) {
            this.packetView = packetView;
        }

        /**
         * The audio is paused at once, not after the delay: with delayMillis 500 the voice stops
         * now and the packet shrinks from 500 ms to 800 ms.
         */
        public void start(IAudioStrategy audio, int delayMillis, Runnable onDone) {
            audio.pause();
            // Scaling Y from 1 to 0 flattens the packet vertically while its width stays.
            ObjectAnimator animator = ObjectAnimator.ofFloat(packetView, View.SCALE_Y, 1f, 0f);
            animator.setStartDelay(delayMillis);
            animator.setDuration(300);
            // Listeners are told in the order they were added, so at the end
            // SingleEnterAnimatorListener runs before the packet is hidden and onDone runs.
            animator.addListener(new SingleEnterAnimatorListener(SpeechVoiceMultipleRewardSingleEnterActivity.this));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // GONE also frees the packet's layout space; its scaleY is left at 0.
                    packetView.setVisibility(View.GONE);
                    onDone.run();
                }
            });
            animator.start();
        }
    }
}
