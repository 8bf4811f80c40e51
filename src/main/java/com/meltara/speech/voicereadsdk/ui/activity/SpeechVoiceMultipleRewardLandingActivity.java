package com.meltara.speech.voicereadsdk.ui.activity;

import com.meltara.speech.landing.AdPresenter;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;

import app.listener.ExperienceQuitClickListener;
import app.listener.LandingClickListener;
import dialog.ExitDialog;
import dialog.ExitDialogBase;

/**
 * The multiple-reward experience page: the download button takes the user to the advertised app
 * (download, install or open); the back button asks them to stay before the reward.
 */
public class SpeechVoiceMultipleRewardLandingActivity extends AdPresenter {
    public String rewardText;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_landing_multiple_reward;
    }

    @Override
    public void initViews() {
        super.initViews();
        mDownButton.setOnClickListener(new LandingClickListener(this));
        mCountDownCloseImg.setOnClickListener(new ExperienceQuitClickListener(this));
    }

    /** Marks that the user has gone to the ad's landing (the app), which changes what back does. */
    public void prepareLanding() {
        mAppStatus.landing = true;
    }

    public void openLanding() {
        performAction(0);
    }

    @Override
    public ExitDialogBase buildBaseExitDialog() {
        return new ExitDialog(this);
    }

    @Override
    public String getButtonText(ExperienceAdvertPageInfo advertPageInfo) {
        return "下载领" + getReward().getRewardInfo();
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
