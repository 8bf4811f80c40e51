/*
 * Runs an ad experience task as a page. onCreate reads the ad from the intent and hooks the shared
 * AdInstallTracker, prepare loads page info from the ad server, and performAction downloads,
 * installs or launches the app. Launching stamps mExperienceStart with uptime; when the page next
 * resumes with the stamp set, onExperienceExit leads to startExperienceCheck, which sends the
 * elapsed seconds and clears the stamp. onCheckSuccess and onCheckFailed take the check's outcome,
 * and success marks the reward and tells the host's listener. Subclasses give the layout and views
 * and override the empty hooks for download, install and check states.
 */
package com.meltara.speech.landing;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.meltara.speech.base.BaseActivity;
import com.meltara.speech.download.AdInstallTracker;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.IAdData;
import com.meltara.speech.voicereadsdk.bean.MultipleRewardAdDataProxy;
import com.meltara.speech.voicereadsdk.bean.SingleAdDataProxy;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardAdResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.RewardConverter;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import api.ApiClient;
import app.http.ApiCallback;
import app.listener.ExperienceCheckCallback;
import app.speech.GuideLauncher;
import dialog.LoadingDialog;
import network.AdRequestBody;

/**
 * The experience task: download and install the ad's app, open it, use it for the required time,
 * come back; the ad server checks the time and the host hears of the reward.
 */
public abstract class ExperienceActivityBase extends BaseActivity {
    public IAdData mAdData;
    public ExperienceAdvertPageInfo mAdvertPageInfo;
    public AdInstallTracker mAppStatus;
    public Map<String, Float> mPv;
    /**
     * True between onResume and onPause.
     */
    public boolean mResumed;
    public boolean mRewarded;
    public boolean mScreenshotStarted;
    public boolean mExperienceShown;
    /**
     * Counts failed checks; only onCheckFailed increases it.
     */
    public int mCheckCount;
    /**
     * Stays -1 until a failed check reports a positive needed time.
     */
    public int mNeedSeconds = -1;
    /**
     * Work queued for the next onResume, such as going on after the guide returns; it runs and is
     * cleared there.
     */
    public final List<Runnable> mPendingTasks = new ArrayList<>();
    public BroadcastReceiver mScreenReceiver;
    /**
     * Atomic so the one automatic guide opening is claimed with a single getAndSet.
     */
    public final AtomicBoolean mRaidersEnabled = new AtomicBoolean(false);
    /** Uptime when the app was opened for the experience, 0 while not experiencing; screen-off time moves it on. */
    public long mExperienceStart;
    /**
     * Whether the app was installed at the last check, so onResume can notice an install done
     * outside the page.
     */
    public boolean mWasInstalled;

    public abstract int getLayoutId();

    public abstract void initViews();

    public void initPlayback(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A multiple-reward extra takes precedence; its adDetail then serves as the single ad for
        // tracking and reward rates.
        MultipleRewardAdResult multiple = getIntent().getParcelableExtra("EXTRA_MULTIPLE_REWARD");
        SingleAdDetailResult single = multiple != null ? multiple.adDetail : getIntent().getParcelableExtra("data");
        mAdData = multiple != null ? new MultipleRewardAdDataProxy(multiple) : new SingleAdDataProxy(single);
        // One of the two extras must be present; with neither, single is null and this dereference
        // throws.
        mPv = single.rewardMap;
        // Shares the tracker with any other page for the same ad and package, so a download
        // started elsewhere reports here too.
        mAppStatus = AdInstallTracker.getInstance(this, single.adId, single.logId, single.packageName);
        // Registered before the views exist; removed again in onDestroy.
        mAppStatus.callbacks.add(downloadCallback);
        mWasInstalled = mAppStatus.isInstalled();
        // Views are set up after the ad data, so initViews can read mAdData and mAppStatus.
        setContentView(getLayoutId());
        initViews();
        initPlayback(savedInstanceState);
    }

    /** Starts the page: the screen receiver, then the page info from the ad server. */
    public void prepare() {
        registerScreenReceiver();
        ApiClient.Holder.INSTANCE.service.getExperiencePageInfo(AdRequestBody.build(Collections.singletonMap("logId", mAdData.getLogId())))
                .enqueue(new ApiCallback<ExperienceAdvertPageInfo>() {
                    @Override
                    public void onSuccess(ExperienceAdvertPageInfo info) {
                        // A reply that arrives after the page began finishing is dropped.
                        if (!isFinishing()) {
                            onPageInfoLoaded(info);
                        }
                    }
                });
    }

    public void registerScreenReceiver() {
    }

    public void onPageInfoLoaded(ExperienceAdvertPageInfo advertPageInfo) {
        mAdvertPageInfo = advertPageInfo;
        // Turns on the automatic guide only when the ad has a guide tip with a show model.
        mRaidersEnabled.set(hasRaiders());
    }

    public ExperienceAdvertPageInfo getAdvertPageInfo() {
        return mAdvertPageInfo;
    }

    public float getIcpm() {
        return mAdData.getIcpm();
    }

    public AdReward getReward() {
        return RewardConverter.getReward(mPv, mAdData.getRewardConfig(), getIcpm(), 1, true);
    }

    public boolean hasRaiders() {
        return mAdData.getGuideTip() != null && mAdData.getGuideTip().getGuideShowModel() != null;
    }

    /** Opens the "how to get the reward" guide; an automatic opening happens once. */
    public void showRaiders(boolean auto) {
        // An automatic call goes on only while the flag is set and clears it in the same step, so
        // automatic calls open the guide at most once; a manual call opens it every time.
        if (auto && !mRaidersEnabled.getAndSet(false)) {
            return;
        }
        GuideLauncher.launchGuide(this, mAdData, !auto, auto);
    }

    /** The guide's answer 274 (go on): the task goes on once the page is back in front. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult comes before onResume, so the action is queued and runs only in
        // onResume's loop.
        if (requestCode == 0x111 && resultCode == 274) {
            mPendingTasks.add(() -> performAction(0));
        }
    }

    /** The step action: open the installed app, install the download, or download. */
    public void performAction(int source) {
        // Order matters: an installed app wins even when an APK is also downloaded, and a running
        // download is only reported, never restarted.
        if (mAppStatus.isInstalled()) {
            Intent launch = getPackageManager().getLaunchIntentForPackage(mAdData.getPackageName());
            updateOpenState(false);
            startActivity(launch);
            // Stamped right after startActivity; onResume measures the time away from it, and
            // ScreenStateReceiver moves it on by screen-off time.
            mExperienceStart = SystemClock.uptimeMillis();
            updateOpenState(true);
        } else if (mAppStatus.isDownloaded()) {
            installApp();
        } else if (mAppStatus.isDownloading()) {
            onDownloadResume();
        } else {
            // true installs the APK as soon as the download completes.
            mAppStatus.download(mAdData.convertSingleAdDetail(), true);
        }
    }

    public void onFirstStepClick(boolean byUser) {
        // A user tap passes source 1, any other call 0.
        performAction(byUser ? 1 : 0);
    }

    public void onFirstClick() {
        performAction(0);
    }

    public void installApp() {
        mAppStatus.install();
    }

    /** The screenshot task's upload page. */
    public void startScreenshot() {
        mScreenshotStarted = true;
        // Started by class name, so that class must exist in the app at run time.
        startActivity(new Intent().setClassName(this, "com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceUploadPictureActivity")
                .putExtra("data", mAdData.convertSingleAdDetail()));
    }

    public void updateOpenState(boolean opened) {
    }

    public void updateExperienceState(boolean started, int code) {
        mScreenshotStarted = started;
    }

    public void setExperienceShown(boolean shown) {
        mExperienceShown = shown;
    }

    public void onInstalled(String packageName) {
        mWasInstalled = true;
    }

    public void onDownloadResume() {
    }

    public void onDownloadPause() {
    }

    public void onDownloadProgress(int progress) {
    }

    public void onDownloadComplete() {
    }

    /** Back from the app: code 0 when the experience ran, 4 when it was left at once. */
    public void onExperienceExit(int code) {
        finishExperience();
    }

    public void finishExperience() {
        startExperienceCheck();
    }

    public void startExperienceCheck() {
        if (loadingDialog == null) {
            // One dialog is made lazily and reused across checks; BaseActivity dismisses it on
            // destroy.
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("logId", mAdData.getLogId());
        params.put("tagId", mAdData.getTagId());
        // Whole seconds since the launch. For example, a launch at uptime 10000 ms checked at
        // 75500 ms sends 65; it is 0 when no experience was running.
        params.put("seconds", mExperienceStart == 0 ? 0 : (SystemClock.uptimeMillis() - mExperienceStart) / 1000);
        // Cleared at once so a later resume or check does not count the same time again.
        mExperienceStart = 0;
        ApiClient.Holder.INSTANCE.service.checkExperience(AdRequestBody.build(params)).enqueue(new ExperienceCheckCallback(this));
    }

    public void onCheckSuccess(int tipsSecond) {
        mRewarded = true;
        // The host hears of the reward only when it has set a listener; mRewarded is set either
        // way.
        VoiceAdListener listener = SpeechVoiceSdk.getAdManger().getVoiceAdListener();
        if (listener != null) {
            SingleAdDetailResult ad = mAdData.convertSingleAdDetail();
            // Reports the openLogId of the ad detail from convertSingleAdDetail, which is the
            // adDetail for a multiple-reward ad.
            listener.onRewardVerify(ad.openLogId, getIcpm(), 1, true);
        }
        onExperienceFinished(tipsSecond);
    }

    public void onCheckFailed(@Nullable ExperienceCheckResult result) {
        mCheckCount++;
        onExperienceCheckFailed(result);
    }

    public void onExperienceCheckFailed(@Nullable ExperienceCheckResult result) {
        // Only a positive needed time replaces mNeedSeconds; a null result or 0 keeps the earlier
        // value.
        if (result != null && result.getNeedSecond() > 0) {
            mNeedSeconds = result.getNeedSecond();
        }
    }

    public void onExperienceFinished(int code) {
    }

    /** True while failed checks should still lead the user back into the app. */
    public boolean needContinueCheck() {
        // False from the first successful check on.
        return !mRewarded;
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        // Catches an install finished while the page was in the background; the base onInstalled
        // sets mWasInstalled, so this fires once.
        if (!mWasInstalled && mAppStatus.isInstalled()) {
            onInstalled(mAdData.getPackageName());
        }
        if (mExperienceStart != 0) {
            // For example, coming back 700 ms after launch gives 0 seconds and code 4, while
            // coming back after 30 s gives code 0.
            long seconds = (SystemClock.uptimeMillis() - mExperienceStart) / 1000;
            onExperienceExit(seconds < 1 ? 4 : 0);
        }
        // Runs a snapshot of the list, so a task may add to it while the loop runs.
        for (Runnable task : new ArrayList<>(mPendingTasks)) {
            task.run();
        }
        mPendingTasks.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
    }

    @Override
    public void onDestroy() {
        // Unhooks from the shared tracker, which stays in memory after this page.
        mAppStatus.callbacks.remove(downloadCallback);
        // Only a receiver kept in mScreenReceiver is unregistered; the base registerScreenReceiver
        // registers none.
        if (mScreenReceiver != null) {
            unregisterReceiver(mScreenReceiver);
            mScreenReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Forwards the shared tracker's events to this page's overridable hooks.
     */
    public final AdInstallTracker.DownloadStatusCallback downloadCallback = new AdInstallTracker.DownloadStatusCallback() {
        @Override
        public void onInstalled(String fileSavePath) {
            ExperienceActivityBase.this.onInstalled(mAdData.getPackageName());
        }

        @Override
        public void onDownloadComplete() {
            ExperienceActivityBase.this.onDownloadComplete();
        }

        @Override
        public void onProgress(int percentage) {
            onDownloadProgress(percentage);
        }

        @Override
        public void onPause() {
            onDownloadPause();
        }
    };
}
