/*
 * Base screen for an ad landing page that leads the user through three steps (download and install
 * an app, try it out, claim a reward), built on ExperienceActivityBase. initViews binds the views
 * and registers a download-complete receiver. initPlayback then sets up audio, the reward label
 * and the optional expand-reward deadline. After that, superclass callbacks for page info,
 * download progress, install, experience checks and exit drive the screen. Each callback updates
 * the shared step state (mCurrentStep, mFirstClick, mExpiredTime) through updateStepUi, shows the
 * lazily created guide, install or exit dialogs, or starts count and shake animations. Subclasses
 * supply the exit dialog, button and reward text, and the two scroll distances used by the header
 * collapse animation.
 */
package com.meltara.speech.landing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.IAdData;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.ReduceDurationConfig;
import com.meltara.speech.voicereadsdk.component.RewardConverter;
import com.meltara.speech.voicereadsdk.component.animation.AnimationCreator;
import com.meltara.speech.voicereadsdk.media.audio.AudioPlayManager;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.ui.widget.CircularProgressView;
import com.meltara.speech.voicereadsdk.ui.widget.CountDownCloseImg;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceGlitterImage;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRewardView;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;

import anim.DownloadButtonAnimator;

import app.listener.OnDismissCloseListener;
import app.listener.CountAnimUpdater;
import app.listener.ExperienceAnimatorEndListener;

import app.speech.ActivityStack;
import app.speech.DebouncedClickListener;
import app.speech.ExpandCountdownHelper;
import app.speech.FormatUtils;
import app.speech.ImageLoaderHelper;
import app.speech.StatusBarUtils;
import app.speech.TextViewUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dialog.ReduceDurationDialog;
import dialog.InstallTipsDialog;
import dialog.RewardDialog;
import dialog.ExitDialog;
import dialog.ExperienceGuideDialog;
import dialog.ExitDialogBase;
import dialog.OnGuideCloseListener;
import dialog.GuideCountUpdater;

import app.analytics.Analytics;

/**
 * 语音阅读页面的 基础的类
 */
@SuppressLint({"SetTextI18n", "DefaultLocale"})
public abstract class AdPresenter extends ExperienceActivityBase {

    // Bundle key under which onSaveInstanceState stores mExpiredTime, so initPlayback can restore
    // the same expand deadline after the activity is recreated.
    private static final String STATE_EXPAND_EXPIRED_TIME = "state_expand_expired_time";
    // Intent extra that initPlayback reads as the expand deadline when there is no saved state; a
    // missing value reads as -1, which makes it compute a fresh deadline.
    private static final String EXTRA_EXPAND_EXPIRED_TIME = "extra_expand_expired_time";
    // Action that DownloadCompleteReceiver filters on; on API 33 and above the receiver is
    // registered as not exported.
    private static final String INTENT_ACTION_COMPLETE = "com.meltara.speech.download_complete";
    // Extra whose value must equal the ad's package name before the install tips are shown.
    private static final String EXTRA_PACKAGE_NAME = "packageName";

    public CountDownCloseImg mCountDownCloseImg;
    public TextView mDownButton;
    public TextView mStepName;
    public TextView mStepDesc;

    // 体验引导弹窗
    public ExperienceGuideDialog mGuideDialog;
    // 安装提示弹窗
    public InstallTipsDialog mInstallTipsDialog;
    public TextView mAppName;
    public TextView mAppIntro;
    public View mAppIntroLayout;
    // Three step labels; the index matches mStepCheckBoxes and the page info guide list, and
    // updateStepUi walks both lists with the same index.
    public List<TextView> mStepTextViews;
    public XzVoiceRoundImageView mRoundIcon;
    public TextView mStepTitle;
    // Header collapse animator. It is null until startCountAnimation first runs, and
    // onDownloadProgress uses that null to start the collapse only once.
    public ValueAnimator mCountAnimator;
    // Three step markers; updateStepUi casts each one to Checkable, so every view in this list
    // must implement it.
    public List<? extends View> mStepCheckBoxes;
    public ViewGroup mScrollContainer;
    public ViewGroup mStepTipsLayout;
    public ViewGroup mTagContainer;
    public CircularProgressView mProgressView;
    public ImageView mPauseView;
    public ConstraintLayout mStepLayout;
    public TextView mActionView;
    // Registered in initViews, then unregistered and set to null in onDestroy, so it is never
    // unregistered twice.
    public DownloadCompleteReceiver mDownloadReceiver;

    // Matches the whole text, newlines included, and captures in group 2 the earliest run of
    // digits directly followed by 秒. For example, in "2.体验30秒即可" group 2 is "30".
    public final Pattern mSecondsPattern = Pattern.compile("^(.|\\n)*?(\\d+)秒(.|\\n)*$");
    public XlxVoiceRewardView mRewardView;
    public XlxVoiceGlitterImage mIvNext;
    public ImageView mIvGesture;
    public TextView mTvDownloadHint;

    // Shared evaluator that applyExpandProgress uses to blend the icon stroke colour as the header
    // collapses.
    public ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();
    // Makes sure the landing_page_view analytics event is sent at most once per instance, even if
    // page info loads more than once.
    public boolean mRewardReported = false;
    // True until consumeFirstClick clears it; onCreate restores it from saved state and
    // onSaveInstanceState writes it back.
    public boolean mFirstClick = true;
    public TextView mRaidersView;
    public ViewGroup mExpandLayout;
    public ExpandCountdownHelper mCountdownHelper;
    // Background per guide step, indexed by guideStep in updateStepUi; guideStep is capped at 2,
    // so the index stays within these three entries.
    public final List<Integer> mStepTipRes = Arrays.asList(
            R.drawable.xlx_voice_landing_multiple_reward_step_tips1,
            R.drawable.xlx_voice_landing_multiple_reward_step_tips2,
            R.drawable.xlx_voice_landing_multiple_reward_step_tips3);

    public static final int DEFAULT_INDEX = 0;

    // Step index: 0 means downloading or installing, 1 means installed and trying the app, 2 means
    // finished. updateRewardState sets 3 once rewarded, and updateStepUi treats 3 like 2 for text
    // and layout but ticks all three markers.
    public int mCurrentStep;
    public Handler mMainHandler = new Handler(Looper.getMainLooper());
    // Expand-reward deadline in SystemClock.elapsedRealtime milliseconds; isExpandExpired compares
    // the current clock against it.
    public long mExpiredTime;
    // Assigned in initPlayback; onResume, onStop and onDestroy use it without a null check, so
    // initPlayback must have run first.
    public IAudioStrategy audioStrategy;
    // 当前页面播放的音频地址
    public String audioUrl;

    // Public and overridable; every expand-only path checks it together with mAdData.isExpand(),
    // so an override returning false turns off the expand reward text, audio and animations.
    public boolean isExpandEnabled() {
        return true;
    }

    // True only when page info, its reduce-duration config and a status of 1 are all present.
    // onInstalled and showExperienceGuide check it before reading the config.
    public boolean hasReduceDuration() {
        return mAdvertPageInfo != null && mAdvertPageInfo.getReduceDurationConfig() != null && mAdvertPageInfo.getReduceDurationConfig().getReduceDurationStatus() == 1;
    }

    // Binds every view field that the other methods dereference, so it must run before
    // initPlayback, onPageInfoLoaded and the download callbacks. Subclasses overriding it must
    // call super.
    @CallSuper
    public void initViews() {
        mTagContainer = findViewById(R.id.xlx_voice_layout_tag);
        mAppName = findViewById(R.id.xlx_voice_tv_app_name);
        mAppIntro = findViewById(R.id.xlx_voice_tv_app_introduce);
        mAppIntroLayout = findViewById(R.id.xlx_voice_layout_app_introduce);
        mStepTitle = findViewById(R.id.xlx_voice_tv_step_title);
        ImageView ivStepTips = findViewById(R.id.xlx_voice_iv_step_tips);
        mRewardView = findViewById(R.id.xlx_voice_reward_view);
        mCountDownCloseImg = findViewById(R.id.xlx_voice_icon_back);
        // Sets the close button's top margin to the status bar height, but only when its layout
        // params support margins; other params are left as they are.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams closeParams = mCountDownCloseImg.getLayoutParams();
        if (closeParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) closeParams;
            marginParams.topMargin = statusBarHeight;
            mCountDownCloseImg.setLayoutParams(marginParams);
        }
        mScrollContainer = findViewById(R.id.xlx_voice_scroll_view);
        mRoundIcon = findViewById(R.id.xlx_voice_iv_icon);
        // Icon top margin is the status bar height plus the 21dp dimension, truncated to int.
        int topMargin = (int) (StatusBarUtils.getStatusBarHeight(this) + getResources().getDimension(R.dimen.xlx_voice_dp_21));
        ViewGroup.LayoutParams iconParams = mRoundIcon.getLayoutParams();
        if (iconParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) iconParams;
            marginParams.topMargin = topMargin;
            mRoundIcon.setLayoutParams(marginParams);
        }
        mPauseView = findViewById(R.id.xlx_voice_iv_pause);
        mStepTextViews = Arrays.asList(findViewById(R.id.xlx_voice_tv_step1),
                findViewById(R.id.xlx_voice_tv_step2),
                findViewById(R.id.xlx_voice_tv_step3));
        mProgressView = findViewById(R.id.xlx_voice_progress);
        // INVISIBLE rather than GONE, so the progress ring keeps its space in the layout for H5
        // downloads that report no progress.
        mProgressView.setVisibility(mAdData.isH5Download() ? View.INVISIBLE : View.VISIBLE);
        CheckedTextView checkedTextView1 = findViewById(R.id.xlx_voice_cb_step1);
        mStepCheckBoxes = Arrays.asList(
                checkedTextView1,
                findViewById(R.id.xlx_voice_cb_step2),
                findViewById(R.id.xlx_voice_cb_step3));

        mStepLayout = findViewById(R.id.xlx_voice_layout_step);
        mStepTipsLayout = findViewById(R.id.xlx_voice_layout_step_tips);
        mActionView = findViewById(R.id.xlx_voice_tv_step_action);
        // Stays disabled until setActionVisible(true) enables it together with the action text.
        mStepTipsLayout.setEnabled(false);
        mStepTipsLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // A screenshot task whose app is already installed goes straight to the
                // screenshot; every other case runs the normal continue flow.
                if (mAdData.isScreenshotTask() && mAppStatus.isInstalled()) {
                    startScreenshot();
                } else {
                    onContinueClick();
                }
            }
        });
        mStepName = findViewById(R.id.xlx_voice_tv_step_name);
        mStepDesc = findViewById(R.id.xlx_voice_tv_step_desc);

        checkedTextView1.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onFirstStepClick(true);
            }
        });
        mDownButton = findViewById(R.id.xlx_voice_download_button);
        mIvNext = findViewById(R.id.xlx_voice_iv_next);
        mIvGesture = findViewById(R.id.xlx_voice_iv_gesture);
        mTvDownloadHint = findViewById(R.id.xlx_voice_tv_download_hint);
        AnimationCreator.createGestureAnimation(mIvGesture);

        mExpandLayout = findViewById(R.id.xlx_voice_layout_expand_count_down);

        mDownloadReceiver = new DownloadCompleteReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(INTENT_ACTION_COMPLETE);
        // The receiver-flags overload exists from API 33; RECEIVER_NOT_EXPORTED keeps broadcasts
        // from other apps from reaching this receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mDownloadReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mDownloadReceiver, intentFilter);
        }

        mRaidersView = findViewById(R.id.xlx_voice_tv_raiders);
        // Uses the configured side-entrance text when a guide tip exists, and the default label
        // otherwise.
        mRaidersView.setText(mAdData.getGuideTip() != null ? mAdData.getGuideTip().getSideEntrance() : "如何领奖");
        mRaidersView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showRaiders(false);
            }
        });
    }

    // 下载完成的广播监听
    public class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for other packages are ignored; install tips appear only when the
            // packageName extra equals the ad's package.
            if (intent.getAction().equals(INTENT_ACTION_COMPLETE)) {
                if (TextUtils.equals(intent.getStringExtra(EXTRA_PACKAGE_NAME), mAdData.getPackageName())) {
                    getInstallTipsDialog().showInstallTips();
                }
            }
        }
    }

    /**
     * 安装提示弹窗，首次使用时创建
     */
    public InstallTipsDialog getInstallTipsDialog() {
        // Created on first use and reused afterwards. Its install listener dismisses the dialog
        // only while the app is not yet downloaded. It then calls the superclass installApp
        // directly, skipping this class's installApp override, which would otherwise just show
        // this same dialog again.
        if (mInstallTipsDialog == null) {
            mInstallTipsDialog = new InstallTipsDialog(this, mAdData.getInstallTips());
            mInstallTipsDialog.mInstallListener = (dialog, which) -> {

                if (!mAppStatus.isDownloaded()) {
                    dialog.dismiss();
                }

                super.installApp();
            };
        }

        return mInstallTipsDialog;
    }

    public ExperienceGuideDialog getGuideDialog() {
        // Created once, bound with the page info and reward available at that moment;
        // onPageInfoLoaded rebinds it when newer page info arrives.
        if (mGuideDialog == null) {
            mGuideDialog = new ExperienceGuideDialog(this,
                    hasRaiders(),
                    mAdData.getGuideTip() != null ? mAdData.getGuideTip().getMainEntrance() : "查看如何获得奖励");
            mGuideDialog.bindData(mAdvertPageInfo, getReward());
            mGuideDialog.mRaidersView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    showRaiders(false);
                }
            });
            // The dialog is dismissed only while the app is not installed; onContinueClick runs
            // either way.
            mGuideDialog.mContinueListener = (dialog, which) -> {
                if (!mAppStatus.isInstalled()) {
                    mGuideDialog.dismiss();
                }
                onContinueClick();
            };
        }

        return mGuideDialog;
    }

    public void showExperienceGuide() {
        // Shown only when there is no page info or the disable flag is 0.
        if (mAdvertPageInfo == null || mAdvertPageInfo.getDisableExperienceGuideDialog() == 0) {
            final ExperienceGuideDialog guideDialog = getGuideDialog();
            // Marks the dialog as shown after install before refresh(false) redraws it.
            guideDialog.mAfterInstall = true;
            guideDialog.refresh(false);
            guideDialog.show();
            if (hasReduceDuration()) {
                // Counts the dialog's seconds down over 800 ms from needSecond plus the reduction
                // to needSecond. For example, 60 needed with a 30 reduction counts from 90 down to
                // 60.
                ValueAnimator countAnimator = ValueAnimator.ofInt(guideDialog.mNeedSecond + mAdvertPageInfo.getReduceDurationConfig().getReduceDuration(),
                        guideDialog.mNeedSecond);
                countAnimator.setDuration(800);
                countAnimator.addUpdateListener(new GuideCountUpdater(guideDialog));
                countAnimator.start();
            }
        }
    }

    /**
     * 返回按钮可用时，展示退出挽留弹窗
     */
    public void showExitDialog() {
        // Does nothing until the close button's countdown has set mCanClose.
        if (mCountDownCloseImg.mCanClose) {
            ExitDialogBase exitDialog;
            // Installed apps on non-screenshot tasks get the experience-specific ExitDialog;
            // everything else gets the subclass's base dialog.
            if (mAppStatus.isInstalled() && !mAdData.isScreenshotTask()) {
                exitDialog = buildExitDialog();
            } else {
                exitDialog = buildBaseExitDialog();
            }

            // Final copy so the listener can dismiss the dialog it belongs to.
            final ExitDialogBase shownDialog = exitDialog;
            exitDialog.mContinueListener = new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    shownDialog.dismiss();

                    // When the app is installed, continuing opens the screenshot for screenshot
                    // tasks. Otherwise it opens the raiders page if there is one, or the guide
                    // dialog with a countdown when a quit wait time above 0 is configured, or
                    // falls back to onContinueClick. When the app is not installed it always calls
                    // onContinueClick.
                    if (mAppStatus.isInstalled()) {
                        if (mAdData.isScreenshotTask()) {
                            // 去截图
                            startScreenshot();
                            return;
                        }

                        if (hasRaiders()) {
                            showRaiders(true);
                        } else if (mAdvertPageInfo != null && mAdvertPageInfo.getQuitToExperienceWaitSecond() > 0) {
                            ExperienceGuideDialog guideDialog = getGuideDialog();
                            mAdvertPageInfo.getQuitToExperienceWaitSecond();
                            guideDialog.show();
                            guideDialog.startCountdown(new OnGuideCloseListener(guideDialog),
                                    true);
                        } else {
                            onContinueClick();
                        }
                    } else {
                        onContinueClick();
                    }
                }
            };
            exitDialog.show();
        }
    }

    // Builds the retention dialog. Non-empty page info title and content replace the defaults. The
    // content is an HTML template whose ${duration} and ${rewardName} placeholders take
    // mNeedSeconds and the reward text; with 30 seconds left, the red span reads "30秒".
    public ExitDialog buildExitDialog() {
        IAdData ad = mAdData;
        ExperienceAdvertPageInfo experienceADInfo = mAdvertPageInfo;
        String rewardInfo = getReward().getRewardInfo();
        int needSecond = mNeedSeconds;
        ExitDialog exitDialog = new ExitDialog(this);
        // Expand ads get wording about giving up the expand reward; the quit button and icon
        // follow the same flag below.
        String title = ad.isExpand() ? "你还未获得膨胀奖励，真的要走吗?" : "您还未获得奖励，真的要走吗？";
        String content = "只需再体验<font color='#FF295B'>${duration}秒</font>即可获得<font color='#FF295B'>${rewardName}</font>";
        if (experienceADInfo != null) {
            if (!TextUtils.isEmpty(experienceADInfo.getExperiencingQuitTitle())) {
                title = experienceADInfo.getExperiencingQuitTitle();
            }
            if (!TextUtils.isEmpty(experienceADInfo.getExperiencingQuitContent())) {
                content = experienceADInfo.getExperiencingQuitContent();
            }
        }
        exitDialog.mTitleView.setText(title);
        exitDialog.mQuitButton.setText(ad.isExpand() ? "放弃【膨胀】奖励" : "放弃奖励");
        // Placeholders are replaced before Html.fromHtml, so the inserted values end up inside the
        // red font tags of the template.
        exitDialog.mContentView.setText(Html.fromHtml(content.replace("${duration}", String.valueOf(needSecond)).replace("${rewardName}", rewardInfo)));
        exitDialog.mContinueButton.setText(String.format("去领%s", rewardInfo));
        exitDialog.mIconView.setImageResource(ad.isExpand() ? R.drawable.xlx_voice_landing_multiple_reward_expand_icon : R.drawable.xlx_voice_web_view_quit);
        return exitDialog;
    }

    @Override
    public void onInstalled(String packageName) {
        // Once the expand reward has expired, this returns right after the superclass call, and
        // the step UI stays unchanged.
        super.onInstalled(packageName);
        if (isExpandExpired()) {
            return;
        }
        if (mAdData.isScreenshotTask()) {
            // While the activity is not resumed, the screenshot is queued in mPendingTasks instead
            // of being launched.
            if (mResumed) {
                startScreenshot();
            } else {
                // 页面不可见时，等回到前台再去截图
                Runnable task = this::startScreenshot;
                mPendingTasks.add(task);
            }
        } else if (hasReduceDuration()) {
            // Reduce-duration ads show their own dialog instead of the experience guide.
            ReduceDurationConfig reduceDurationConfig = mAdvertPageInfo.getReduceDurationConfig();
            ReduceDurationDialog reduceDurationDialog = new ReduceDurationDialog(this, reduceDurationConfig);
            reduceDurationDialog.setOnDismissListener(new OnDismissCloseListener(this));
            reduceDurationDialog.show();
        } else {
            showExperienceGuide();
        }
        // Every non-expired branch moves the page to step 1.
        updateStepUi(1);
    }

    @Override
    public void onResume() {

        // 如果正在播放当前音频 恢复播放
        if (audioUrl != null && TextUtils.equals(audioStrategy.getCurrentPlayUrl(), audioUrl)) {
            audioStrategy.replay();
        }

        // With install tips showing: an installed app closes them; otherwise the guide dialog is
        // closed so the two do not stack.
        if (mInstallTipsDialog != null && mInstallTipsDialog.isShowing()) {
            if (mAppStatus.isInstalled()) {
                getInstallTipsDialog().dismiss();
            } else {
                if (mGuideDialog != null && mGuideDialog.isShowing()) {
                    mGuideDialog.dismiss();
                }
            }
        } else {
            if (mGuideDialog != null && mGuideDialog.isShowing()) {
                // A guide dialog showing while the app is not installed is replaced by the install
                // tips, except for H5 downloads. When installed, begin mode 0 and no checks done
                // yet, the guide is refreshed instead.
                if (!mAppStatus.isInstalled()) {
                    mGuideDialog.dismiss();
                    if (!mAdData.isH5Download()) {
                        getInstallTipsDialog().show();
                    }
                } else if (mAdvertPageInfo != null && mAdvertPageInfo.getBeginExperienceMode() == 0 && mCheckCount == 0) {
                    mGuideDialog.refresh(true);
                }
            }
        }

        // 根据安装状态同步当前步骤
        final boolean isInstalled = mAppStatus.isInstalled();
        // Step sync is skipped once rewarded. Not installed and past step 0 goes back to 0, with
        // the ring set to 100 if the file is already downloaded. Installed and on any step other
        // than 1, including 2, is set to 1.
        if (!mRewarded) {
            if (!isInstalled && mCurrentStep != 0) {
                updateStepUi(0);
                if (mAppStatus.isDownloaded()) {
                    mProgressView.setProgress(100);
                }
            } else if (isInstalled && mCurrentStep != 1) {
                updateStepUi(1);
            }
        }

        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses only while the activity is not finishing; a finishing activity has its audio
        // released in onDestroy instead.
        if (!isFinishing()) {
            if (this.audioUrl != null && TextUtils.equals(this.audioStrategy.getCurrentPlayUrl(), audioUrl)) {
                this.audioStrategy.pause();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        audioStrategy.release(this);
        // Drops every pending main-thread callback, including the delayed fly animation posted by
        // showRewardDialog. It then cancels the expand countdown timer, which requires
        // initPlayback to have created mCountdownHelper.
        mMainHandler.removeCallbacksAndMessages(null);
        CountDownTimer countDownTimer = mCountdownHelper.mCountDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            mCountdownHelper.mCountDownTimer = null;
        }
        if (mDownloadReceiver != null) {
            unregisterReceiver(mDownloadReceiver);
            mDownloadReceiver = null;
        }
    }

    @Override
    @CallSuper
    public void onPageInfoLoaded(ExperienceAdvertPageInfo advertPageInfo) {
        // 初始化步骤信息
        mNeedSeconds = advertPageInfo.getSurplusNeedSeconds();
        // The guide dialog is rebound only if it already exists; getGuideDialog binds fresh data
        // when it creates one later.
        if (mGuideDialog != null) {
            mGuideDialog.bindData(advertPageInfo, getReward());
        }

        mDownButton.setText(getButtonText(advertPageInfo));
        // Reported only for experience ads, and only on the first page info load.
        if (mAdData.isExperience() && !mRewardReported) {
            mRewardReported = true;
            Map<String, Object> params = new HashMap<>();
            params.put("ad_name", advertPageInfo.getAdName());
            params.put("type", advertPageInfo.getPageMode());
            params.put("landing_type", 0);
            params.put("advertType", mAdData.getAdvertType());
            Analytics.trackWithParams("landing_page_view", params);
        }

        // 展示手势引导，否则让下载按钮放大缩小以提示点击
        if (advertPageInfo.getBtnTipsShow() == 1) {
            mIvGesture.setVisibility(View.VISIBLE);
        } else {
            startDownloadButtonPulse();
        }

        ImageLoaderHelper.getImageLoader().loadImage(this,
                advertPageInfo.getSponsorLogo(),
                mRoundIcon);
        // At scroll 0 the bare app name is shown; once scrolled, the collapsed-header label is
        // used, the same one updateRewardState sets.
        mAppName.setText(mScrollContainer.getScrollY() == 0 ? advertPageInfo.getAdName() : "【" + advertPageInfo.getAdName() + "】的语音红包");
        mAppIntro.setText(TextUtils.isEmpty(advertPageInfo.getHeaderGuide()) ? advertPageInfo.getAdIntroduce() : advertPageInfo.getHeaderGuide());

        // 倒计时点击返回按钮
        mCountDownCloseImg.startCountDown(advertPageInfo.getDelaySeconds(),
                true,
                false, "");
        // Replaces ${rewardName} in the guide tip with the reward text wrapped in a yellow font
        // tag, then renders it as HTML.
        mStepTitle.setText(Html.fromHtml(advertPageInfo.getGuideTip().replace("${rewardName}",
                "<font color='#FFE034'>" + getReward().getRewardInfo() + "</font>")));

        // Fills only as many labels as there are guide entries; labels beyond that keep their
        // layout text.
        for (int i = 0; i < mStepTextViews.size(); i++) {
            if (i < advertPageInfo.getGuideList().size()) {
                mStepTextViews.get(i).setText(advertPageInfo.getGuideList().get(i).getTitle());
            }
        }
        // Reapplies the step UI, because updateStepUi reads the guide list that only now exists.
        updateStepUi(mCurrentStep);

        // Cleared first so repeated page info loads do not add duplicate tags.
        mTagContainer.removeAllViews();
        List<String> tagList = advertPageInfo.getAdvertTags();
        for (String tag : tagList) {
            View view = getLayoutInflater().inflate(R.layout.xlx_voice_item_landing_multiple_reward_tag, mTagContainer, false);
            TextView tvTagName = view.findViewById(R.id.xlx_voice_tv_tag_name);
            tvTagName.setText(tag);
            mTagContainer.addView(view);
        }

        // If highlighting throws anything, the hint falls back to fixed HTML text.
        try {
            TextViewUtils.highlightText(mTvDownloadHint, mAdData.getDownloadTipsText(), mAdData.getDownloadTipsTextKeyWords(), "#FFE556");
        } catch (Throwable throwable) {
            mTvDownloadHint.setText(Html.fromHtml("点我<font color='#FFE556'>领奖励</font>"));
        }
        mRaidersView.setVisibility(hasRaiders() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onExperienceCheckFailed(ExperienceCheckResult checkResult) {

        try {
            if (mAdvertPageInfo != null && checkResult != null) {
                // Uses the second guide entry, the experience step. Any exception here, such as a
                // shorter list or a failed parse, is printed and the dialog part below still runs.
                ExperienceAdvertPageInfo.GuideListDTO guideList = mAdvertPageInfo.getGuideList().get(1);
                String content = guideList.getContent();
                // Inserts 继续 after the first numbered prefix or 、, so "2.体验30秒" becomes
                // "2.继续体验30秒".
                content = content.replaceFirst("(\\d+\\.|、)", "$1继续");
                Matcher matcher = mSecondsPattern.matcher(content);
                if (matcher.matches()) {
                    String secondStr = matcher.group(2);
                    // Replaces the captured seconds with an underlined %s placeholder, which
                    // updateGuideText formats on every animation frame.
                    content = content.substring(0, matcher.start(2)) + "<u>%s</u>" + content.substring(matcher.end(2));
                    // Starts from the current mNeedSeconds, or from the number in the text while
                    // mNeedSeconds is still -1.
                    int startSeconds = mNeedSeconds == -1 ? Integer.parseInt(secondStr) : mNeedSeconds;
                    // Over 500 ms counts from the start value to the seconds still needed, for
                    // example from 30 down to 12.
                    ValueAnimator countAnimator = ValueAnimator.ofInt(startSeconds, checkResult.getNeedSecond());
                    String finalContent = content;
                    countAnimator.addUpdateListener(animation -> updateGuideText(finalContent, guideList, (ValueAnimator) animation));
                    countAnimator.setDuration(500);
                    countAnimator.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mAdvertPageInfo == null || mAdvertPageInfo.getDisableExperienceGuideDialog() == 0) {
            ExperienceGuideDialog guideDialog = getGuideDialog();
            guideDialog.mAfterInstall = false;
            if (!guideDialog.isShowing()) {
                guideDialog.show();
            }

            if (guideDialog.mPageInfo != null) {
                // A shake still running from an earlier failure is cancelled so this one starts
                // cleanly.
                if (guideDialog.mShakeAnimator != null && guideDialog.mShakeAnimator.isRunning()) {
                    guideDialog.mShakeAnimator.cancel();
                }

                // Without a check result the dialog's current seconds decide which views shake.
                int checkSecond = checkResult == null ? guideDialog.mNeedSecond : checkResult.getNeedSecond();
                List<View> shakeList;
                // Below the configured threshold only the seconds view shakes; at or above it, the
                // tip view shakes first and then the seconds view.
                if (checkSecond < guideDialog.mPageInfo.getExperienceGuide().getFailureAnimationModifySeconds()) {
                    shakeList = Collections.singletonList(guideDialog.mSecondView);
                } else {
                    shakeList = Arrays.asList(guideDialog.mTipView, guideDialog.mSecondView);
                }
                List<Animator> animatorList = new ArrayList<>(shakeList.size());
                for (int i = 0; i < shakeList.size(); i++) {
                    // CycleInterpolator(2) makes the fraction swing between -1 and 1 twice, so
                    // translationX moves between -10 and 10 pixels over 1000 ms.
                    Animator animator = ObjectAnimator.ofFloat(shakeList.get(i), "translationX", 0, 10f);
                    animator.setInterpolator(new CycleInterpolator(2));
                    animator.setDuration(1000);
                    // The last shake runs together with a count from the dialog's seconds to the
                    // result's. Its duration is 100 ms per second of difference, capped at 16
                    // seconds: 30 to 25 takes 500 ms, and 30 to 5 takes 1600 ms.
                    if (i == shakeList.size() - 1 && checkResult != null) {
                        ValueAnimator countAnimator = ValueAnimator.ofInt(guideDialog.mNeedSecond, checkResult.getNeedSecond());
                        int delay = 100 * Math.min(Math.abs(guideDialog.mNeedSecond - checkResult.getNeedSecond()), 16);
                        countAnimator.setDuration(delay);
                        countAnimator.addUpdateListener(new GuideCountUpdater(guideDialog));
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(animator, countAnimator);
                        animator = animatorSet;
                    }

                    animatorList.add(animator);
                }
                guideDialog.mShakeAnimator = new AnimatorSet();
                // Played in sequence, so with two views the tip shake finishes before the seconds
                // shake and count begin.
                guideDialog.mShakeAnimator.playSequentially(animatorList);
                guideDialog.mShakeAnimator.start();
            }
        }
        super.onExperienceCheckFailed(checkResult);
    }

    private void updateGuideText(String content, ExperienceAdvertPageInfo.GuideListDTO guideList, ValueAnimator animation) {
        // Stores each animated value in mNeedSeconds, so the exit dialog and the next failure
        // animation start from the number last shown.
        mNeedSeconds = (int) animation.getAnimatedValue();
        String text = String.format(content, mNeedSeconds);
        CharSequence finalContent = buildGuideText(text, guideList.getGuideTip());
        mStepDesc.setText(finalContent);
    }

    // Counts from 0 to the reward over 800 ms. Each frame goes through BigDecimal built from the
    // float's string, and whole rewards are shown as integers. When the count ends, expand ads
    // play the expand audio and then startExpandRewardAnimation; all others fade in the next-step
    // hints.
    public ValueAnimator animateRewardCount(final TextView countTextView, float rewardCount) {
        final boolean isInt = FormatUtils.isWhole(rewardCount);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, rewardCount);
        valueAnimator.setDuration(800);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                BigDecimal rewardDecimal = new BigDecimal(animation.getAnimatedValue().toString());
                countTextView.setText(isInt ? String.valueOf(rewardDecimal.intValue()) : FormatUtils.formatNumber(rewardDecimal.floatValue()));
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mAdData.isExpand() && isExpandEnabled()) {
                    mCountdownHelper.playExpandAudio(audioStrategy, 1000, () -> startExpandRewardAnimation(AdPresenter.this));
                } else {
                    showNextAndHintAnimation();
                }
            }
        });
        valueAnimator.start();
        return valueAnimator;
    }

    /**
     * 拼接描述文案与提示语并按 Html 渲染
     *
     * @param guideText 界面上展示的描述文案内容
     * @param guideTip  提示语文案
     * @return 返回渲染后的提示语
     */
    public CharSequence buildGuideText(String guideText, String guideTip) {
        // Joins the text and tip with a newline, then turns every newline into <br/>, because
        // Html.fromHtml collapses plain newlines. For example, "体验30秒" and "去体验" render on two
        // lines; an empty tip adds nothing.
        StringBuilder stringBuilder = new StringBuilder(guideText);
        if (!TextUtils.isEmpty(guideTip)) {
            stringBuilder.append("\n");
            stringBuilder.append(guideTip);
        }
        return Html.fromHtml(stringBuilder.toString().replace("\n", "<br/>"));
    }

    @Override
    public void onBackPressed() {
        // Before the reward, back opens the exit dialog, which itself waits for the close
        // countdown; after the reward it calls closeAll on ActivityStack.
        if (!mRewarded) {
            showExitDialog();
        } else {
            ActivityStack.Holder.INSTANCE.closeAll();
        }
    }

    @Override
    public void registerScreenReceiver() {
        // Screen on and off broadcasts are registered only for non-screenshot tasks.
        if (!mAdData.isScreenshotTask()) {
            IntentFilter intentFilter = new IntentFilter("android.intent.action.SCREEN_ON");
            intentFilter.addAction("android.intent.action.SCREEN_OFF");
            // 注册亮屏/灭屏广播
            mScreenReceiver = new ScreenStateReceiver(this);
            registerReceiver(mScreenReceiver, intentFilter);
        }
    }

    @Override
    public void onDownloadResume() {
        // Undoes onDownloadPause: hides the pause icon and brings the ring back to full opacity.
        super.onDownloadResume();
        mPauseView.setVisibility(View.GONE);
        mProgressView.setAlpha(1.0f);
    }

    @Override
    public void startExperienceCheck() {
        // Screenshot tasks skip the superclass experience check entirely.
        if (!mAdData.isScreenshotTask()) {
            super.startExperienceCheck();
        }
    }

    /**
     * 膨胀奖励是否已过期
     */
    public boolean isExpandExpired() {
        // Always false for non-expand ads. It uses elapsedRealtime, so changes to the wall clock
        // do not move the deadline; it relies on initPlayback having set mExpiredTime.
        return mAdData.isExpand() && SystemClock.elapsedRealtime() >= mExpiredTime;
    }

    /**
     * 切换下载按钮与膨胀倒计时布局的显示
     */
    public final void setExpandVisible(boolean enable) {
        // The download button is removed from layout, while the expand and step layouts only
        // change alpha and keep their space.
        mDownButton.setVisibility(enable ? View.VISIBLE : View.GONE);
        mExpandLayout.setAlpha(enable ? 1.0f : 0.0f);
        mStepLayout.setAlpha(enable ? 1.0f : 0.0f);
    }

    @Override
    public void onDownloadPause() {
        mPauseView.setVisibility(View.VISIBLE);
        mProgressView.setAlpha(0.6f);
        // The ImageSpan covers index 0 to 1 of the text, so the first space is drawn as the pause
        // icon and the second space separates it from the words.
        int start = 0;
        int end = 1;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("  暂停下载");
        spannableStringBuilder.setSpan(new ImageSpan(this, R.drawable.xlx_voice_multiple_reward_pause, DynamicDrawableSpan.ALIGN_CENTER), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mDownButton.setText(spannableStringBuilder);
    }

    @Override
    public void onDownloadProgress(int progress) {
        mProgressView.setProgress(progress);
        // The first step label turns yellow as soon as download progress arrives.
        mStepTextViews.get(0).setTextColor(Color.parseColor("#FFE034"));
        // Starts the collapse only once, and only when the header is still at the top.
        if (mCountAnimator == null && mScrollContainer.getScrollY() == 0) {
            startCountAnimation();
        }
        DownloadButtonAnimator.update(mDownButton, progress);
        // %d%% prints the number followed by a literal percent sign, for example 45 becomes
        // "（45%）".
        mDownButton.setText(String.format("正在加速下载中…（%d%%）", progress));
    }

    @Override
    public void onDownloadComplete() {
        mProgressView.setProgress(100);
        // Back to step 0 with the download finished, so updateStepUi shows the install action
        // unless this is an H5 download.
        updateStepUi(0);
        DownloadButtonAnimator.reset(mDownButton);
        if (mAdvertPageInfo != null) {
            mDownButton.setText(getButtonText(mAdvertPageInfo));
        }
    }

    public void startDownloadButtonPulse() {
        // The view tag holds the created scale animation, so a non-null tag means the pulse has
        // already started.
        if (mDownButton.getTag() == null) {
            mDownButton.setTag(AnimationCreator.createScaleAnimation(mDownButton, 800, 0.95f, 1.05f));
        }
    }

    public void showNextAndHintAnimation() {
        // Only runs while the header is at the top. It fades in the next arrow, then the gesture
        // (when btnTipsShow is 1), and scales the download hint back up from the zero scale set in
        // showRewardDialog.
        if (mScrollContainer.getScrollY() == 0) {
            mIvNext.animate().alpha(1.0f)
                    .setDuration(800)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            ExperienceAdvertPageInfo pageInfo = getAdvertPageInfo();
                            if (pageInfo != null && pageInfo.getBtnTipsShow() == 1) {
                                mIvGesture.animate().alpha(1.0f)
                                        .setDuration(800)
                                        .start();
                            }

                            mTvDownloadHint.animate().scaleX(1.0f).scaleY(1.0f)
                                    .setDuration(800)
                                    .start();
                        }
                    })
                    .start();
        }
    }

    public void startCountAnimation() {
        // Switches the header into reward mode first, then animates the scroll from 0 to
        // getMaxScrollOffset over 800 ms, feeding y / maxOffset into applyExpandProgress as the
        // collapse fraction.
        updateRewardState();
        final int maxOffset = getMaxScrollOffset();
        mCountAnimator = ValueAnimator.ofInt(0, maxOffset);
        mCountAnimator.setDuration(800);
        mCountAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int y = (int) animation.getAnimatedValue();
                setScrollOffset(y);
                applyExpandProgress(y * 1.0f / maxOffset);
            }
        });
        mCountAnimator.start();
    }

    public void setScrollOffset(int y) {
        Animator rewardAnimator = mRewardView.mRewardAnimator;
        // The reward view is translated by -y only while its reward animation is running.
        if (rewardAnimator != null && rewardAnimator.isRunning()) {
            mRewardView.setTranslationY(-y);
        }
        mScrollContainer.setScrollY(y);
    }

    public void applyExpandProgress(float fraction) {
        // Fraction 0 is the expanded header and 1 is collapsed; the icon scales from 1 down to
        // 0.47, so at 0.5 it is 0.735.
        float scale = 1 - 0.53f * fraction;
        float scaleWidth = mRoundIcon.getWidth() * scale;
        int gapWidth = getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_12);
        // Left gap that centres the row of scaled icon, gap and app name. With a 1000px container,
        // a 300px name, a 200px icon collapsed to 94px and a 36px gap, it is (1000 - 300 - 94 -
        // 36) / 2 = 285.
        float gapSpace = (mScrollContainer.getWidth() - mAppName.getWidth() - scaleWidth - gapWidth) / 2;
        float offsetY = -fraction * getTranslateDistance();

        // A top-left pivot keeps the scaled icon's left and top edges where the translations put
        // them.
        mRoundIcon.setPivotX(0);
        mRoundIcon.setPivotY(0);
        // The current scrollY is added to the vertical offset on top of the upward shift of
        // fraction times getTranslateDistance.
        mRoundIcon.setTranslationY(offsetY + mScrollContainer.getScrollY());

        mRoundIcon.setTranslationX((gapSpace - mRoundIcon.getLeft()) * fraction);
        mRoundIcon.setScaleX(scale);
        mRoundIcon.setScaleY(scale);
        mRoundIcon.setStrokeColor((int) mArgbEvaluator.evaluate(fraction, Color.parseColor("#C6032A"), Color.WHITE));

        float scaleHeight = mRoundIcon.getHeight() * scale;
        // Moves the name to just right of the scaled icon plus the gap, vertically centred on the
        // icon's scaled height.
        mAppName.setTranslationX((gapSpace + scaleWidth + gapWidth - mAppName.getLeft()) * fraction);
        mAppName.setTranslationY(((offsetY + mRoundIcon.getTop() + (scaleHeight - mAppName.getHeight()) / 2) - mAppName.getTop()) * fraction + mScrollContainer.getScrollY());
        // Tags and the next arrow fade out while the step layout fades in, all in step with the
        // same fraction.
        mTagContainer.setAlpha(1f - fraction);

        mStepLayout.setAlpha(fraction);
        mIvNext.setAlpha(1f - fraction);
    }

    private static void startExpandRewardAnimation(final AdPresenter activity) {
        // Counts from the expand reward value to the regular reward value over 800 ms; the integer
        // display is chosen from the expand value.
        float expandFloatReward = activity.getExpandReward().getRewardCount();
        final boolean isInt = FormatUtils.isWhole(expandFloatReward);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(expandFloatReward, activity.getReward().getRewardCount());
        valueAnimator.setDuration(800);
        valueAnimator.addUpdateListener(new CountAnimUpdater(activity, isInt));
        valueAnimator.start();
        valueAnimator.addListener(new ExperienceAnimatorEndListener(activity));
    }

    public AdReward getExpandReward() {
        // Same conversion as the reward, but using getIcpm minus the configured increase.
        AdReward reward = RewardConverter.getReward(mPv, mAdData.getRewardConfig(), getIcpm() - mAdData.getIncreaseRewardConfig().getIncreaseIcpm(), 2, true);
        return reward;
    }

    public abstract ExitDialogBase buildBaseExitDialog();

    public abstract String getButtonText(ExperienceAdvertPageInfo advertPageInfo);

    public abstract void setRewardText(String reward);

    // Resets the count to 0 and hides the hint views, and for expand ads hides the expand layouts.
    // It then shows the reward dialog. After 2000 ms on the main handler, the reward flies from
    // the dialog icon to the count view and the dialog closes; when that fly animation ends,
    // animateRewardCount counts up the number.
    public RewardDialog showRewardDialog(final TextView countTextView, final AdReward reward) {
        mIvNext.setAlpha(0f);
        mIvGesture.setAlpha(0f);
        mTvDownloadHint.setScaleX(0.0f);
        mTvDownloadHint.setScaleY(0.0f);
        countTextView.setText(String.valueOf(0));
        if (mAdData.isExpand() && isExpandEnabled()) {
            setExpandVisible(false);
        }
        final RewardDialog rewardDialog = new RewardDialog(this);
        rewardDialog.mRewardText.setText(reward.getRewardInfo());
        mRewardView.setAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animateRewardCount(countTextView, reward.getRewardCount());
            }
        });
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRewardView.startFlyAnimation(rewardDialog.mRewardIcon, countTextView);
                rewardDialog.dismiss();
            }
        }, 2000);

        rewardDialog.show();
        return rewardDialog;
    }

    @Override
    public void updateOpenState(final boolean opened) {
        // While not opened, the button shows the H5 config text when present and a generic opening
        // message otherwise. Once opened it shows the normal button text, but only if page info
        // exists.
        if (!opened) {
            if (mAdvertPageInfo != null && mAdvertPageInfo.getDownloadH5Config() != null) {
                mDownButton.setText(mAdvertPageInfo.getDownloadH5Config().getBtn());
            } else {
                mDownButton.setText("正在打开中...");
            }
        } else if (mAdvertPageInfo != null) {
            mDownButton.setText(getButtonText(mAdvertPageInfo));
        }
    }

    @Override
    public void installApp() {
        ExperienceAdvertPageInfo advertPageInfo = mAdvertPageInfo;
        // 安装提示弹窗是否正在显示
        boolean isInstallDialogShow = mInstallTipsDialog != null && mInstallTipsDialog.isShowing();
        // 是否配置了下载完成后的等待时间
        boolean isNeedShowInstallSuccessDialog = advertPageInfo != null && advertPageInfo.getDownloadCompleteWaitSecond() > -1;
        if (isNeedShowInstallSuccessDialog && !isInstallDialogShow && mResumed) {
            InstallTipsDialog installTipsDialog = getInstallTipsDialog();
            int countdown = advertPageInfo.getDownloadCompleteWaitSecond();
            installTipsDialog.showInstallTips();
        } else {
            super.installApp();
        }
    }

    @Override
    public void onExperienceExit(int code) {
        // Screenshot tasks record the exit state and stay on the page only when raiders are
        // enabled and the code is 0. Other tasks open the raiders page unless the code is 4, and
        // finish otherwise.
        if (mAdData.isScreenshotTask()) {
            mScreenshotStarted = true;
            updateExperienceState(true, code);
            if (mRaidersEnabled.get() && code == 0) {
                return;
            } else {
                finishExperience();
            }
        } else {
            if (mRaidersEnabled.get() && code != 4) {
                showRaiders(true);
            } else {
                finishExperience();
            }
        }
    }

    @Override
    public void onExperienceFinished(int code) {
        super.onExperienceFinished(code);
        // Marks step 2 and closes the guide; getGuideDialog creates the dialog first if it did not
        // exist yet.
        updateStepUi(2);
        getGuideDialog().dismiss();
    }

    @Override
    public boolean needContinueCheck() {
        // Allows more checks only after at least 3 have run, while there is no reward and the
        // expand reward has not expired.
        return mCheckCount >= 3 && !mRewarded && !isExpandExpired();
    }

    public void setActionVisible(boolean visible) {
        // Action text visibility and tips-box clickability always change together.
        mActionView.setVisibility(visible ? View.VISIBLE : View.GONE);
        mStepTipsLayout.setEnabled(visible);
    }

    public void updateStepUi(int stage) {
        // Marker i is ticked when stage is greater than i: stage 1 ticks only the first, and stage
        // 3 ticks all three. A label is yellow when its marker is ticked; the first label is also
        // yellow once the file is downloaded.
        mCurrentStep = stage;
        // checkbox更新
        for (int i = 0; i < mStepCheckBoxes.size(); i++) {
            ((Checkable) mStepCheckBoxes.get(i)).setChecked(stage > i);
            mStepTextViews.get(i).setTextColor(Color.parseColor(stage > i || (i == 0 && mAppStatus.isDownloaded()) ? "#FFE034" : "#FFFFFF"));
        }
        // The second marker is selected only during step 1.
        mStepCheckBoxes.get(1).setSelected(stage == 1);

        // 操作按钮更新
        if (stage == 1) {
            setActionVisible(true);
            mActionView.setText(mAdData.isScreenshotTask() ? "去截图" : "去注册体验");
        } else if (stage == 0) {
            // 首先判断是否需要 H5 显示
            if (mAdData.isH5Download()) {
                setActionVisible(true);
                mActionView.setText(mAdvertPageInfo != null && mAdvertPageInfo.getDownloadH5Config() != null
                        ? mAdvertPageInfo.getDownloadH5Config().getBtnOpen()
                        : "打开页面下载安装");
                // The H5 download path also highlights the first step, whether or not anything has
                // been downloaded.
                mStepCheckBoxes.get(0).setSelected(true);
                mStepTextViews.get(0).setTextColor(Color.parseColor("#FFE034"));
            } else if (mAppStatus.isDownloaded()) {
                setActionVisible(true);
                mActionView.setText("去安装");
            } else {
                setActionVisible(false);
            }
        } else {
            setActionVisible(false);
        }

        // 步骤说明文案更新
        int guideStep = Math.min(2, stage);
        ExperienceAdvertPageInfo advertPageInfo = getAdvertPageInfo();
        // Text is updated only when page info is loaded and has an entry for this step; otherwise
        // the previous text stays.
        if (advertPageInfo != null && guideStep < advertPageInfo.getGuideList().size()) {
            ExperienceAdvertPageInfo.GuideListDTO guideListDTO = advertPageInfo.getGuideList().get(guideStep);
            mStepDesc.setText(buildGuideText(guideListDTO.getContent(), guideListDTO.getGuideTip()));
            mStepName.setText(guideListDTO.getStepName());
        }

        // 详情背景色更新
        mStepTipsLayout.setBackgroundResource(mStepTipRes.get(guideStep));
        mStepName.setTextColor(Color.parseColor(guideStep == 1 ? "#FF7800" : "#FFFFFF"));
        mStepDesc.setTextColor(Color.parseColor(guideStep == 1 ? "#333333" : "#FFFFFF"));
        // Starts from a copy of the current constraints, so only the tips box and its pointer
        // image are re-anchored.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mStepLayout);

        int stepId = R.id.xlx_voice_layout_step_tips;
        // 清除左右约束
        constraintSet.clear(stepId, ConstraintSet.START);
        constraintSet.clear(stepId, ConstraintSet.END);

        // Steps 0 and 1 anchor the tips box's start to the first marker, and steps 1 and 2 anchor
        // its end to the third. That gives a left-aligned box at step 0, a full-width box at step
        // 1 and a right-aligned box at step 2.
        if (guideStep == 0 || guideStep == 1) {
            constraintSet.connect(stepId,
                    ConstraintSet.START,
                    R.id.xlx_voice_cb_step1,
                    ConstraintSet.START);
        }

        if (guideStep == 1 || guideStep == 2) {
            constraintSet.connect(stepId,
                    ConstraintSet.END,
                    R.id.xlx_voice_cb_step3,
                    ConstraintSet.END);
        }

        int gestureId = R.id.xlx_voice_iv_step_tips;
        constraintSet.clear(gestureId, ConstraintSet.START);
        constraintSet.clear(gestureId, ConstraintSet.END);
        int marginStart = guideStep == 0 || guideStep == 1 ?
                getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_6)
                : getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_6);
        // The pointer image sits after the box's end for steps 0 and 1, and before its start for
        // step 2.
        if (guideStep == 0 || guideStep == 1) {
            constraintSet.connect(gestureId,
                    ConstraintSet.START,
                    stepId,
                    ConstraintSet.END,
                    marginStart);
        } else {
            constraintSet.connect(gestureId,
                    ConstraintSet.END,
                    stepId,
                    ConstraintSet.START,
                    marginStart);
        }
        constraintSet.applyTo(mStepLayout);
    }

    private static final String STATE_REPORT_FIRST_CLICK = "stat_first_click";

    // Must run after initViews. On a fresh start, expand ads show the smaller expand reward in the
    // reward text, while a recreated activity shows the regular reward. For expand ads the
    // deadline comes from saved state, then the intent, and otherwise is now plus expiredCountdown
    // seconds: 300 gives now + 300000 ms.
    public void initPlayback(@Nullable Bundle savedInstanceState) {

        // 初始化音频播放
        prepare();
        audioStrategy = AudioPlayManager.getAudioStrategy();
        audioStrategy.init(this);
        final AdReward rewardCount = mAdData.isExpand() && isExpandEnabled() &&
                savedInstanceState == null ? getExpandReward() : getReward();
        setRewardText(rewardCount.getFormatRewardCount());
        mCountdownHelper = new ExpandCountdownHelper(this,
                mAdData.getLogId(),
                mAdData.getTagId(),
                mAdData.getIncreaseRewardConfig());
        if (mAdData.isExpand()) {
            mExpiredTime = (savedInstanceState != null ?
                    savedInstanceState.getLong(STATE_EXPAND_EXPIRED_TIME, -1) :
                    getIntent().getLongExtra(EXTRA_EXPAND_EXPIRED_TIME, -1));
            if (mExpiredTime == -1) {
                mExpiredTime = SystemClock.elapsedRealtime() + mAdData.getIncreaseRewardConfig().getExpiredCountdown() * 1000L;
            }
            mExpandLayout.setVisibility(View.VISIBLE);
            mDownButton.setBackgroundResource(R.drawable.xlx_voice_landing_multiple_reward_expand_button);
            int paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_14);
            ViewGroup.MarginLayoutParams buttonParams = (ViewGroup.MarginLayoutParams) mDownButton.getLayoutParams();
            // Margins shrink and padding grows by the same 14dp on each side, so the button's
            // outer box widens by 28dp while its content area stays the same width.
            buttonParams.leftMargin -= paddingHorizontal;
            buttonParams.rightMargin -= paddingHorizontal;
            mDownButton.setPadding(mDownButton.getPaddingLeft() + paddingHorizontal,
                    mDownButton.getPaddingTop(),
                    mDownButton.getPaddingRight() + paddingHorizontal,
                    mDownButton.getPaddingBottom());
            mDownButton.setLayoutParams(buttonParams);
            // The countdown helper receives the same deadline that isExpandExpired checks.
            mCountdownHelper.start(mExpiredTime);
        }
    }

    // Clears the first-click flag, hides the gesture, collapses the header if it is still at the
    // top and redraws the current step. It always returns false.
    public boolean consumeFirstClick() {
        mFirstClick = false;
        mIvGesture.setVisibility(View.GONE);
        if (mScrollContainer.getScrollY() == 0) {
            startCountAnimation();
        }
        updateStepUi(mCurrentStep);
        return false;
    }

    public void onContinueClick() {
        // Because consumeFirstClick returns false, onFirstClick never runs from here; the && still
        // makes consumeFirstClick run only while mFirstClick is true, and the flow always reaches
        // performAction(0).
        if (mFirstClick && consumeFirstClick()) {
            onFirstClick();
            return;
        }
        performAction(0);
    }

    public void updateRewardState() {
        // Puts the header in reward mode: hides the gesture and hint, shows the steps, sets the
        // collapsed title and stops the next-arrow glitter.
        mIvGesture.setVisibility(View.GONE);
        mTvDownloadHint.setVisibility(View.GONE);
        mStepLayout.setVisibility(View.VISIBLE);
        String adName = mAdData.getAdName();
        mAppName.setText("【" + adName + "】的语音红包");
        if (mIvNext.mGlitterAnimator != null) {
            mIvNext.mGlitterAnimator.cancel();
            mIvNext.mGlitterAnimator = null;
        }
        // The step is chosen by priority: rewarded gives 3, installed gives 1, downloaded gives 0
        // with a full ring, and otherwise mCurrentStep is left unchanged.
        if (mRewarded) {
            mCurrentStep = 3;
        } else if (mAppStatus.isInstalled()) {
            mCurrentStep = 1;
        } else if (mAppStatus.isDownloaded()) {
            mCurrentStep = 0;
            mProgressView.setProgress(100);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // True on a fresh start, or when the saved state lacks the key.
        mFirstClick = savedInstanceState == null || savedInstanceState.getBoolean(STATE_REPORT_FIRST_CLICK, true);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Written before super so both values are in the bundle that is saved.
        outState.putBoolean(STATE_REPORT_FIRST_CLICK, this.mFirstClick);
        outState.putLong(STATE_EXPAND_EXPIRED_TIME, this.mExpiredTime);
        super.onSaveInstanceState(outState);
    }

    public abstract int getTranslateDistance();

    public abstract int getMaxScrollOffset();
}
