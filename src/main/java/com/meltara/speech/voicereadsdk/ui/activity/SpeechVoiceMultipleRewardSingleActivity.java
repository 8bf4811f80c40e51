/*
 * The keep-experiencing page on AdPresenter. initViews takes the ad detail from mAdData before
 * super.initViews, then wires the download button to SingleActivityClickListener and the close
 * image to MultipleRewardQuitClickListener. The exit dialog's quit button gets
 * KeepExperienceQuitClickListener. stopCountDown cancels and clears the countdown helper's timer,
 * and getReportData collects the check count, needed seconds and reward state.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.CountDownTimer;

import com.meltara.speech.landing.AdPresenter;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.IAdData;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.HashMap;
import java.util.Map;

import app.listener.KeepExperienceQuitClickListener;
import app.listener.MultipleRewardQuitClickListener;
import app.listener.SingleActivityClickListener;
import dialog.ExitDialog;
import dialog.ExitDialogBase;

/**
 * The single-ad "keep experiencing" page (also reached from the inflation-enter page): its button
 * goes on to the experience; quitting before the reward asks to stay, and quitting there reports
 * the task as finished and closes the page.
 */
public class SpeechVoiceMultipleRewardSingleActivity extends AdPresenter {
    public SingleAdDetailResult adDetail;
    public IAdData rewardInfo;
    public String rewardText;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_landing_multiple_reward_single;
    }

    @Override
    public void initViews() {
        // These fields are filled before super.initViews, so they are already set if it calls back
        // into this class.
        adDetail = mAdData.convertSingleAdDetail();
        rewardInfo = mAdData;
        super.initViews();
        mDownButton.setOnClickListener(new SingleActivityClickListener(this));
        mCountDownCloseImg.setOnClickListener(new MultipleRewardQuitClickListener(this));
    }

    /** Stops the expand-reward countdown. */
    public void stopCountDown() {
        // The helper and its timer may each be null; the timer field is cleared after canceling,
        // so a second call does nothing.
        CountDownTimer timer = mCountdownHelper != null ? mCountdownHelper.mCountDownTimer : null;
        if (timer != null) {
            timer.cancel();
            mCountdownHelper.mCountDownTimer = null;
        }
    }

    public void jumpToExperience() {
        performAction(0);
    }

    /** What the finish report tells the server: checks made and seconds still needed. */
    public Map<String, Object> getReportData() {
        Map<String, Object> data = new HashMap<>();
        // Values are read from the presenter's fields at call time, into a new map on each call.
        data.put("checkCount", mCheckCount);
        data.put("needSeconds", mNeedSeconds);
        data.put("rewarded", mRewarded);
        return data;
    }

    @Override
    public ExitDialogBase buildBaseExitDialog() {
        ExitDialog dialog = new ExitDialog(this);
        // The quit listener receives both this page and the dialog.
        dialog.mQuitButton.setOnClickListener(new KeepExperienceQuitClickListener(this, dialog));
        return dialog;
    }

    @Override
    public String getButtonText(ExperienceAdvertPageInfo advertPageInfo) {
        // The text is "继续体验领" (continue experiencing to get) followed by the current reward text.
        return "继续体验领" + getReward().getRewardInfo();
    }

    @Override
    public void setRewardText(String reward) {
        rewardText = reward;
    }

    @Override
    public int getTranslateDistance() {
        return getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_60);
    }

    @Override
    public int getMaxScrollOffset() {
        return getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_120);
    }
}
