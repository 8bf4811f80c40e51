package com.meltara.speech.voicereadsdk.ui;

import static com.meltara.speech.VoiceTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.VoiceTestSupport;
import com.meltara.speech.download.AdInstallTracker;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.IAdData;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.bean.resp.MissionInfo;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardAdResult;
import com.meltara.speech.voicereadsdk.bean.resp.ScreenshotMantleGuide;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceClockLandingActivity;
import com.meltara.speech.voicereadsdk.media.audio.AudioPlayManager;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveAdActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoStyle1Activity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveMallListActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoH5Activity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoStyle2Activity;
import com.meltara.speech.voicereadsdk.ui.activity.InteractiveStrategyVideoActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardMissionContinueActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardReservedActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardExperienceGuideActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceUploadPictureActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupFuzzyLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupWhiteLandingActivity;
import com.meltara.speech.voicereadsdk.ui.dialog.LiveAdSuccessDialog;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.dialog.GiveUpConfirmDialog;
import dialog.ExitDialog;

import api.ApiClient;
import network.RequestBuilder2;
import stubs.voicead.VoiceAdServer;

/** The module's host pages against the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VoiceHostPagesTest {
    private final VoiceAdServer server = new VoiceAdServer();
    private final VoiceTestSupport.RecordingListener listener = new VoiceTestSupport.RecordingListener();
    private SingleAdDetailResult ad;

    @Before
    public void setUp() throws Exception {
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        SpeechVoiceSdk.init(app, new VoiceConfig(true));
        SpeechVoiceSdk.getAdManger().showVoiceAd(app, new AdSlot("u1", "小明"), "1", listener);
        ad = ApiClient.Holder.INSTANCE.service.getAdDetail(RequestBuilder2.build(null)).execute().body().data;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent withAd(Class<?> page) {
        return new Intent(RuntimeEnvironment.getApplication(), page).putExtra("data", ad);
    }

    /** Opens the ad's live room from its page and comes back, which asks the server for the watch check. */
    private SpeechVoiceLiveAdActivity watchLiveRoom() throws Exception {
        ad.advertLive = new SingleAdDetailResult.AdvertLive();
        ad.advertLive.liveLink = "live://room/" + ad.adId;
        ad.advertLive.packageNames = Arrays.asList("com.example.live");
        ActivityController<SpeechVoiceLiveAdActivity> controller = Robolectric.buildActivity(SpeechVoiceLiveAdActivity.class, withAd(SpeechVoiceLiveAdActivity.class)).setup();
        SpeechVoiceLiveAdActivity page = controller.get();
        TextView name = page.findViewById(R.id.xlx_voice_tv_ad_name);
        await(() -> name.getText().length() > 0);

        page.findViewById(R.id.xlx_voice_tv_go_live).performClick();
        assertEquals("live://room/" + ad.adId, shadowOf(page).getNextStartedActivity().getDataString());
        controller.pause().resume();
        return page;
    }

    @Test
    public void liveAdOpensRoomThenReportsSecondsStillToWatch() throws Exception {
        SpeechVoiceLiveAdActivity page = watchLiveRoom();
        await(() -> page.tipView.getText().toString().contains("10"));

        assertEquals("再观看10秒直播即可领取奖励", page.tipView.getText().toString());
        assertTrue(listener.calls.stream().noneMatch(c -> c.startsWith("reward")));
        assertTrue(!page.isFinishing());
    }

    @Test
    public void liveAdWatchedLongEnoughRewardsThenShowsSuccessPage() throws Exception {
        server.liveRewardSeconds = 0;
        SpeechVoiceLiveAdActivity page = watchLiveRoom();
        await(page::isFinishing);
        assertTrue(listener.calls.contains("reward " + ad.openLogId + " " + ad.icpmOne));
        Intent success = shadowOf(page).getNextStartedActivity();
        assertEquals(LiveAdSuccessDialog.class.getName(), success.getComponent().getClassName());
        LiveAdSuccessDialog dialog = Robolectric.buildActivity(LiveAdSuccessDialog.class, success).setup().get();
        assertEquals("观看完成，金币奖励已到账", ((TextView) dialog.findViewById(R.id.xlx_voice_tv_reward)).getText().toString());
    }

    @Test
    public void reservedPageReservesOnceThenGoesOnOrQuits() throws Exception {
        SpeechVoiceMultipleRewardReservedActivity page = Robolectric.buildActivity(SpeechVoiceMultipleRewardReservedActivity.class, withAd(SpeechVoiceMultipleRewardReservedActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.reserveView.performClick();
        await(() -> page.reserved);
        assertEquals("已预约", page.reserveView.getText().toString());
        assertTrue(!page.reserveView.isEnabled());
        page.findViewById(R.id.xlx_voice_tv_proceed).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(0, shadowOf(page).getResultIntent().getIntExtra("proceed_source", -1));
        assertTrue(page.isFinishing());

        SpeechVoiceMultipleRewardReservedActivity quitPage = Robolectric.buildActivity(SpeechVoiceMultipleRewardReservedActivity.class, withAd(SpeechVoiceMultipleRewardReservedActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        quitPage.findViewById(R.id.xlx_voice_iv_close).performClick();
        assertTrue(quitPage.isFinishing());
        assertTrue(listener.calls.contains("close"));
    }

    @Test
    public void clockLandingShowsLoadedPage() throws Exception {
        SpeechVoiceClockLandingActivity page = Robolectric.buildActivity(SpeechVoiceClockLandingActivity.class, withAd(SpeechVoiceClockLandingActivity.class)).setup().get();
        await(() -> page.overPageResult != null);
        assertEquals(ad.adName, page.nameView.getText().toString());
        assertEquals("打开", page.actionView.getText().toString());
    }

    @Test
    public void fuzzyLandingShowsPageThenFollowsDownload() throws Exception {
        SpeechVoicePopupFuzzyLandingActivity page = Robolectric.buildActivity(SpeechVoicePopupFuzzyLandingActivity.class, withAd(SpeechVoicePopupFuzzyLandingActivity.class)).setup().get();
        await(() -> page.overPageResult != null);
        assertEquals("打开", page.downloadButton.getText().toString());

        for (AdInstallTracker.DownloadStatusCallback callback : page.downloadTracker.callbacks) {
            callback.onProgress(30);
        }
        assertEquals("下载中 30%", page.downloadButton.getText().toString());
        assertNull(page.animationDisposable);
        for (AdInstallTracker.DownloadStatusCallback callback : page.downloadTracker.callbacks) {
            callback.onPause();
        }
        assertEquals("继续", page.downloadButton.getText().toString());
    }

    @Test
    public void singleEnterRollsRewardUpAfterVoiceThenGoesOnToExperience() throws Exception {
        SpeechVoiceMultipleRewardSingleEnterActivity page = Robolectric.buildActivity(SpeechVoiceMultipleRewardSingleEnterActivity.class, withAd(SpeechVoiceMultipleRewardSingleEnterActivity.class)).setup().get();
        await(() -> page.animationFinished);

        String amount = page.rewardAmountView.getText().toString();
        assertEquals(page.targetReward.getFormatRewardCount(), amount);
        assertEquals("去注册 领" + amount + "金币", page.registerButton.getText().toString());
        assertEquals(1f, page.bottomView.getAlpha(), 0f);
        page.registerButton.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SpeechVoiceMultipleRewardSingleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ad.adId, ((SingleAdDetailResult) next.getParcelableExtra("data")).adId);
        assertTrue(next.getParcelableExtra("EXTRA_ADVERT_PAGE_INFO") != null);
        assertTrue(page.isFinishing());
    }

    @Test
    public void singleEnterQuitReleasesVoiceAndClosesEveryPage() throws Exception {
        SpeechVoiceMultipleRewardSingleEnterActivity page = Robolectric.buildActivity(SpeechVoiceMultipleRewardSingleEnterActivity.class, withAd(SpeechVoiceMultipleRewardSingleEnterActivity.class)).setup().get();
        AudioPlayManager.MediaPlayerStrategy voice = (AudioPlayManager.MediaPlayerStrategy) page.audioPlayer;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.xlx_voice_iv_close).performClick();
        assertNull(voice.player);
        assertTrue(page.isFinishing());
        assertTrue(listener.calls.contains("close"));
    }

    private SpeechVoiceMultipleRewardMissionContinueActivity missionPage(int closeTimes) throws Exception {
        MissionInfo mission = new MissionInfo();
        mission.tagId = ad.getTagId();
        mission.closeTimes = closeTimes;
        mission.closeMaxTimes = 2;
        mission.closeTips = "放弃后奖励将不再保留";
        Intent intent = withAd(SpeechVoiceMultipleRewardMissionContinueActivity.class).putExtra("mission_info", mission);
        SpeechVoiceMultipleRewardMissionContinueActivity page = Robolectric.buildActivity(SpeechVoiceMultipleRewardMissionContinueActivity.class, intent).setup().get();
        await(() -> page.pageInfo != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return page;
    }

    @Test
    public void missionContinueGoesOnOrDropsTheTaskOnTheServer() throws Exception {
        SpeechVoiceMultipleRewardMissionContinueActivity page = missionPage(0);
        page.findViewById(R.id.xlx_voice_tv_ask).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SpeechVoiceMultipleRewardSingleActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getParcelableExtra("EXTRA_ADVERT_PAGE_INFO") != null);
        assertTrue(page.isFinishing());

        SpeechVoiceMultipleRewardMissionContinueActivity dropPage = missionPage(0);
        dropPage.findViewById(R.id.xlx_voice_tv_drop).performClick();
        assertEquals(dropPage.rewardResult.getRewardInfo() + "已放弃，正在为您换一个任务", ShadowToast.getTextOfLatestToast());
        await(dropPage::isFinishing);
        assertTrue(server.givenUpTags.contains(ad.getTagId()));
    }

    @Test
    public void missionContinueCloseLeavesAtOnceUntilTheMaximumThenConfirmsGivingUp() throws Exception {
        SpeechVoiceMultipleRewardMissionContinueActivity page = missionPage(1);
        page.findViewById(R.id.xlx_voice_iv_close).performClick();
        assertTrue(page.isFinishing());
        assertTrue(!server.givenUpTags.contains(ad.getTagId()));

        SpeechVoiceMultipleRewardMissionContinueActivity lastPage = missionPage(2);
        lastPage.findViewById(R.id.xlx_voice_iv_close).performClick();
        GiveUpConfirmDialog dialog = (GiveUpConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("放弃后奖励将不再保留", dialog.tipsView.getText().toString());
        assertTrue(!lastPage.isFinishing());
        dialog.findViewById(R.id.xlx_voice_tv_cancel).performClick();
        await(lastPage::isFinishing);
        assertTrue(server.givenUpTags.contains(ad.getTagId()));
    }

    @Test
    public void lotteryPageCountsMatchedDrawsOnTheServerAndAsksToStayWithDrawsLeft() throws Exception {
        String interact = "{\"needTimes\":3,\"videoUrl\":\"https://v.example/s.mp4\",\"interacts\":[{\"url\":\"https://lottery.example/1\",\"keywords\":[\"prize\"]}]}";
        Intent intent = withAd(SpeechVoiceIntroduceWebViewActivity.class).putExtra("interact", interact);
        SpeechVoiceIntroduceWebViewActivity page = Robolectric.buildActivity(SpeechVoiceIntroduceWebViewActivity.class, intent).setup().get();
        assertEquals("https://lottery.example/1", shadowOf(page.webView).getLastLoadedUrl());
        page.webView.callback.onUrlLoaded(page.webView, "https://lottery.example/1/list");
        assertTrue(!page.keywordMatched);
        page.webView.callback.onUrlLoaded(page.webView, "https://lottery.example/1?prize=7");
        assertTrue(page.keywordMatched);
        await(() -> page.userTimes == 1);
        assertEquals("1/3", page.progressText.getText().toString());
        assertEquals("点我抽第2次", page.drawTipView.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.xlx_voice_iv_close).performClick();
        app.dialog.ExitDialog dialog = (app.dialog.ExitDialog) ShadowDialog.getLatestDialog();
        assertEquals("只需再抽奖 2 次，就可获得奖励哦～", dialog.messageView.getText().toString());
        page.findViewById(R.id.xlx_voice_tv_strategy).performClick();
        Intent strategy = shadowOf(page).getNextStartedActivity();
        InteractiveStrategyVideoActivity video = Robolectric.buildActivity(InteractiveStrategyVideoActivity.class, strategy).setup().get();
        assertEquals(View.VISIBLE, video.guideView.getVisibility());
        assertEquals("抽奖3次即可获得奖励", ((TextView) video.guideView).getText().toString());
    }

    @Test
    public void multipleRewardLandingButtonGoesToAppAndBackAsksToStay() throws Exception {
        SpeechVoiceMultipleRewardLandingActivity page = Robolectric.buildActivity(SpeechVoiceMultipleRewardLandingActivity.class, withAd(SpeechVoiceMultipleRewardLandingActivity.class)).setup().get();
        await(() -> page.mAdvertPageInfo != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.mDownButton.performClick();
        assertTrue(page.mAppStatus.isLanding());
        assertTrue(page.mAppStatus.isDownloading() || page.mAppStatus.isDownloaded());

        page.mCountDownCloseImg.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        assertTrue(!page.isFinishing());
    }

    /** The ad's experience task as a multiple-reward ad, on the experience page, with the ad's app installed. */
    private ActivityController<SpeechVoiceMultipleRewardLandingActivity> openTask(MultipleRewardAdResult task) throws Exception {
        ComponentName launcher = new ComponentName(ad.packageName, ad.packageName + ".Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, main);
        task.adDetail = ad;
        task.rewardConfig = ad.rewardConfig;
        ActivityController<SpeechVoiceMultipleRewardLandingActivity> controller = Robolectric.buildActivity(SpeechVoiceMultipleRewardLandingActivity.class,
                withAd(SpeechVoiceMultipleRewardLandingActivity.class).putExtra("EXTRA_MULTIPLE_REWARD", task)).setup();
        await(() -> controller.get().mAdvertPageInfo != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller;
    }

    @Test
    public void raidersGuideAnswerGoesOnIntoTheApp() throws Exception {
        MultipleRewardAdResult task = new MultipleRewardAdResult();
        task.guideTip = new IAdData.GuideTip();
        task.guideTip.guideShowModel = "1";
        ActivityController<SpeechVoiceMultipleRewardLandingActivity> controller = openTask(task);
        SpeechVoiceMultipleRewardLandingActivity page = controller.get();
        page.mRaidersView.performClick();
        Intent guide = shadowOf(page).getNextStartedActivity();
        SpeechVoiceMultipleRewardExperienceGuideActivity guidePage = Robolectric.buildActivity(SpeechVoiceMultipleRewardExperienceGuideActivity.class, guide).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        guidePage.findViewById(R.id.xlx_voice_layout_guide).performClick();
        shadowOf(page).receiveResult(guide, shadowOf(guidePage).getResultCode(), null);
        controller.pause().resume();
        assertEquals(ad.packageName, shadowOf(page).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void screenshotTaskReadsOutItsStepsThenUploadsThePickedPicture() throws Exception {
        ad.stepOneText = "第一步：打开应用";
        ad.stepOneAudio = "http://127.0.0.1:1/step1.mp3";
        ad.screenshotMantleGuide = new ScreenshotMantleGuide();
        ad.screenshotMantleGuide.stepTwoText = "第二步：上传截图";
        ad.screenshotMantleGuide.stepTwoAudio = "http://127.0.0.1:1/step2.mp3";
        for (String voice : new String[]{ad.stepOneAudio, ad.screenshotMantleGuide.stepTwoAudio}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        MultipleRewardAdResult task = new MultipleRewardAdResult();
        task.screenshotTask = true;
        SpeechVoiceMultipleRewardLandingActivity landing = openTask(task).get();
        landing.mStepTipsLayout.performClick();
        SpeechVoiceUploadPictureActivity page = Robolectric.buildActivity(SpeechVoiceUploadPictureActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        assertEquals("第一步：打开应用", ((TextView) page.stepOneView).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("第二步：上传截图", page.stepTextView.getText().toString());
        assertEquals(View.VISIBLE, page.nextView.getVisibility());
        assertEquals("http://127.0.0.1:1/step2.mp3", page.audioPlayer.getCurrentPlayUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.audioEnded);

        page.nextView.performClick();
        Intent pick = shadowOf(page).getNextStartedActivity();
        Uri picture = Uri.parse("content://media/external/images/1");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        await(page::isFinishing);
        assertEquals(Arrays.asList("AQID"), server.screenshotsByLogId.get(ad.logId));
    }

    @Test
    public void keepExperiencePageGoesOnAndItsRetentionQuitReportsAndCloses() throws Exception {
        SpeechVoiceMultipleRewardSingleActivity page = Robolectric.buildActivity(SpeechVoiceMultipleRewardSingleActivity.class, withAd(SpeechVoiceMultipleRewardSingleActivity.class)).setup().get();
        await(() -> page.mAdvertPageInfo != null);
        assertEquals("继续体验领" + page.getReward().getRewardInfo(), page.mDownButton.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.mDownButton.performClick();
        assertTrue(page.mAppStatus.isDownloading() || page.mAppStatus.isDownloaded());

        page.mCountDownCloseImg.performClick();
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        dialog.mQuitButton.performClick();
        assertTrue(!dialog.isShowing());
        assertTrue(page.isFinishing());
    }

    @Test
    public void liveStyle2CountsSentHeartsAsCoins() throws Exception {
        SpeechVoiceLiveVideoStyle2Activity page = Robolectric.buildActivity(SpeechVoiceLiveVideoStyle2Activity.class, withAd(SpeechVoiceLiveVideoStyle2Activity.class)).setup().get();
        await(() -> page.overPageResult != null);
        page.rootView.performClick();
        page.rootView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("x2 ", page.coinCountView.getText().toString());
    }

    @Test
    public void liveStyle1CardGrowsWhenTapped() throws Exception {
        SpeechVoiceLiveVideoStyle1Activity page = Robolectric.buildActivity(SpeechVoiceLiveVideoStyle1Activity.class, withAd(SpeechVoiceLiveVideoStyle1Activity.class)).setup().get();
        assertEquals(ad.adName, page.titleView.getText().toString());
        page.contentLayout.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(page.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_355), page.contentLayout.getLayoutParams().width);
        assertEquals(1f, page.expandedLayout.getAlpha(), 0.01f);
        assertEquals(0f, page.hintView.getAlpha(), 0.01f);
    }

    @Test
    public void whitePopupLandingShowsPageThenFollowsDownload() throws Exception {
        SpeechVoicePopupWhiteLandingActivity page = Robolectric.buildActivity(SpeechVoicePopupWhiteLandingActivity.class, withAd(SpeechVoicePopupWhiteLandingActivity.class)).setup().get();
        await(() -> page.overPageResult != null);
        assertEquals("打开", page.actionButton.getText().toString());
        for (AdInstallTracker.DownloadStatusCallback callback : page.downloadTracker.callbacks) {
            callback.onProgress(30);
        }
        assertEquals("正在加速下载中(30%)", page.actionButton.getText().toString());
        assertEquals(3000, page.progressView.getBackground().getLevel());
    }

    @Test
    public void liveH5CountsGoodsThenCartFliesNewGoodsIntoCard() throws Exception {
        SpeechVoiceLiveVideoH5Activity page = Robolectric.buildActivity(SpeechVoiceLiveVideoH5Activity.class, withAd(SpeechVoiceLiveVideoH5Activity.class)).setup().get();
        await(() -> page.liveVideoAccessory != null);
        assertEquals("2", page.accessoryCountView.getText().toString());

        page.cartView.performClick();
        await(() -> page.accessoryList.size() == 3);
        assertEquals("3", page.accessoryCountView.getText().toString());
        assertEquals(ad.adName + "好物1", page.accessoryNameView.getText().toString());
        assertEquals(android.view.View.VISIBLE, page.accessoryLayout.getVisibility());

        page.accessoryCardView.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        SpeechVoiceLiveMallListActivity mall = Robolectric.buildActivity(SpeechVoiceLiveMallListActivity.class, next).setup().get();
        await(() -> mall.listView.getChildCount() == 4);
        assertEquals(ad.adName + "好物4", ((TextView) mall.listView.getChildAt(3).findViewById(R.id.xlx_voice_tv_goods_name)).getText().toString());
    }
}
