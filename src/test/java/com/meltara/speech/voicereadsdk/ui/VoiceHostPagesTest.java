/*
 * Opens each of the module's host pages the way the SDK entry does, by ad type string, and checks
 * what each shows and which page comes next, against a VoiceAdServer that setUp starts and
 * tearDown stops. The open helper goes through VoiceTestSupport, which shows the ad and builds the
 * voice page; for pages reached after reading, it reads the slogan so that the voice page starts
 * the requested page. The helper also checks that exactly one show callback was recorded. Server
 * answers land on the main looper, so checks on served data go through await, and many taps come
 * after a one-second idleFor. Server fields such as liveRewardSeconds and missionCloseMaxTimes are
 * set before the page that uses them is opened.
 */
package com.meltara.speech.voicereadsdk.ui;

import static com.meltara.speech.VoiceTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.VoiceTestSupport;
import com.meltara.speech.download.AdInstallTracker;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceClockLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceClockPopupWindowLandingActivity;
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
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupFuzzyLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupWhiteLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceSloganReadActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoStyle2Activity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppPermissionActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;
import com.meltara.speech.voicereadsdk.ui.dialog.LiveAdSuccessDialog;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.listener.SpeechWebChromeClient;
import app.listener.SpeechWebViewClient;
import app.listener.SpeechWebLocationViewClient;

import app.dialog.GiveUpConfirmDialog;
import dialog.ExitDialog;

import stubs.voicead.VoiceAdServer;

/** The module's host pages against the ad server stand-in, each opened through the voice page. */
@RunWith(RobolectricTestRunner.class)
public class VoiceHostPagesTest {
    /**
     * A new instance for every test method, so counters such as givenUpTags start empty in each
     * test.
     */
    private final VoiceAdServer server = new VoiceAdServer();
    private final VoiceTestSupport.RecordingListener listener = new VoiceTestSupport.RecordingListener();
    /**
     * Holds the ad of the page opened last, which tests that open two pages overwrite.
     */
    private SingleAdDetailResult ad;

    @Before
    public void setUp() throws Exception {
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // Initialised after the server has started and before any page is opened.
        SpeechVoiceSdk.init(app, new VoiceConfig(true));
        com.lorsalin.mumu.AppTestSupportKt.forgetFileProviderRoots(); // the popups install into this test's folders
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The page that the entry opens for an ad of the given type, through the voice page, which tells the show once; ad is the ad it shows. */
    private <T extends Activity> T open(Class<T> page, String advertType) throws Exception {
        // Clearing first lets tests that open a second page check that this opening fired exactly
        // one show callback.
        listener.calls.clear();
        T opened = VoiceTestSupport.open(page, advertType, listener);
        assertEquals(Arrays.asList("show"), listener.calls);
        // Read from the opened page's own intent, which for pages reached after reading is the
        // intent the voice page started.
        ad = opened.getIntent().getParcelableExtra("data");
        return opened;
    }

    /** Opens the ad's live room from its page and comes back, which asks the server for the watch check. */
    private SpeechVoiceLiveAdActivity watchLiveRoom() throws Exception {
        // Ad type "4" is the live ad; showAd returns the intent the voice page starts for the live
        // page once the slogan is read.
        Intent intent = VoiceTestSupport.showAd("4", SpeechVoiceLiveAdActivity.class, listener);
        ad = intent.getParcelableExtra("data");
        ActivityController<SpeechVoiceLiveAdActivity> controller = Robolectric.buildActivity(SpeechVoiceLiveAdActivity.class, intent).setup();
        SpeechVoiceLiveAdActivity page = controller.get();
        TextView name = page.findViewById(R.id.xlx_voice_tv_ad_name);
        // The ad name is filled in from served data, so the test waits until it is non-empty.
        await(() -> name.getText().length() > 0);

        page.findViewById(R.id.xlx_voice_tv_go_live).performClick();
        assertEquals("live://room/" + ad.adId, shadowOf(page).getNextStartedActivity().getDataString());
        // Pausing and resuming stands for leaving for the live room and coming back, and the
        // return triggers the watch check on the server.
        controller.pause().resume();
        return page;
    }

    @Test
    public void liveAdOpensRoomThenReportsSecondsStillToWatch() throws Exception {
        SpeechVoiceLiveAdActivity page = watchLiveRoom();
        await(() -> page.tipView.getText().toString().contains("10"));

        assertEquals("再观看10秒直播即可领取奖励", page.tipView.getText().toString());
        // While seconds remain, no reward callback has been recorded and the page stays open.
        assertTrue(listener.calls.stream().noneMatch(c -> c.startsWith("reward")));
        assertTrue(!page.isFinishing());
    }

    @Test
    public void liveAdWatchedLongEnoughRewardsThenShowsSuccessPage() throws Exception {
        // Set before the live page is opened, so the watch check after the return finds nothing
        // left to watch.
        server.liveRewardSeconds = 0;
        SpeechVoiceLiveAdActivity page = watchLiveRoom();
        await(page::isFinishing);
        // The expected string repeats RecordingListener's format, with the icpm float turned into
        // text by string concatenation.
        assertTrue(listener.calls.contains("reward " + ad.openLogId + " " + ad.icpmOne));
        Intent success = shadowOf(page).getNextStartedActivity();
        // The success screen is started with an intent and built as an activity.
        assertEquals(LiveAdSuccessDialog.class.getName(), success.getComponent().getClassName());
        LiveAdSuccessDialog dialog = Robolectric.buildActivity(LiveAdSuccessDialog.class, success).setup().get();
        assertEquals("观看完成，金币奖励已到账", ((TextView) dialog.findViewById(R.id.xlx_voice_tv_reward)).getText().toString());
    }

    @Test
    public void reservedPageReservesOnceThenGoesOnToTheExperiencePageOrQuits() throws Exception {
        // Ad type "14" leads from the voice page to the reserved page once the slogan is read.
        SpeechVoiceSloganReadActivity voice = VoiceTestSupport.open(SpeechVoiceSloganReadActivity.class, "14", listener);
        Intent reserve = VoiceTestSupport.read(voice, SpeechVoiceMultipleRewardReservedActivity.class);
        SpeechVoiceMultipleRewardReservedActivity page = Robolectric.buildActivity(SpeechVoiceMultipleRewardReservedActivity.class, reserve).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.reserveView.performClick();
        // reserved turns true only after the server has answered the reservation.
        await(() -> page.reserved);
        assertEquals("已预约", page.reserveView.getText().toString());
        // The button is disabled once the reservation is made, so it cannot be reserved a second
        // time.
        assertTrue(!page.reserveView.isEnabled());
        page.findViewById(R.id.xlx_voice_tv_proceed).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // A default of -1 makes the check fail if the proceed_source extra is missing; 0 is the
        // value this proceed tap sends.
        assertEquals(0, shadowOf(page).getResultIntent().getIntExtra("proceed_source", -1));
        assertTrue(page.isFinishing());
        // The reserved page's result goes back to the voice page, which then starts the single
        // reward page for the same ad.
        shadowOf(voice).receiveResult(reserve, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        Intent next = shadowOf(voice).getNextStartedActivity();
        assertEquals(SpeechVoiceMultipleRewardSingleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(voice.adDetail.adId, ((SingleAdDetailResult) next.getParcelableExtra("data")).adId);

        // The second opening goes through open, which clears the listener, so the close check
        // below sees only this page's callbacks.
        SpeechVoiceMultipleRewardReservedActivity quitPage = open(SpeechVoiceMultipleRewardReservedActivity.class, "14");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        quitPage.findViewById(R.id.xlx_voice_iv_close).performClick();
        assertTrue(quitPage.isFinishing());
        assertTrue(listener.calls.contains("close"));
    }

    @Test
    public void clockLandingsShowTheirLoadedPage() throws Exception {
        SpeechVoiceClockLandingActivity page = open(SpeechVoiceClockLandingActivity.class, "12");
        // overPageResult arrives from the server after the page opens, and the name and the action
        // text are filled from it.
        await(() -> page.overPageResult != null);
        assertEquals(ad.adName, page.nameView.getText().toString());
        assertEquals("打开", page.actionView.getText().toString());

        // Ad type "13" is the popup variant of the clock landing, checked the same way.
        SpeechVoiceClockPopupWindowLandingActivity popup = open(SpeechVoiceClockPopupWindowLandingActivity.class, "13");
        await(() -> popup.overPageResult != null);
        assertEquals(ad.adName, popup.nameView.getText().toString());
    }

    @Test
    public void fuzzyLandingShowsPageThenFollowsDownload() throws Exception {
        SpeechVoicePopupFuzzyLandingActivity page = open(SpeechVoicePopupFuzzyLandingActivity.class, "11");
        await(() -> page.overPageResult != null);
        assertEquals("打开", page.downloadButton.getText().toString());

        // Calling every registered callback directly stands for the tracker reporting 30%
        // progress.
        for (AdInstallTracker.DownloadStatusCallback callback : page.downloadTracker.callbacks) {
            callback.onProgress(30);
        }
        assertEquals("下载中 30%", page.downloadButton.getText().toString());
        // While the download is running, no animation subscription is held.
        assertNull(page.animationDisposable);
        for (AdInstallTracker.DownloadStatusCallback callback : page.downloadTracker.callbacks) {
            callback.onPause();
        }
        assertEquals("继续", page.downloadButton.getText().toString());

        // the served app info is shown before the download; closing its panel ends it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first tap on the download button opens the app-info page instead of starting the
        // download.
        page.downloadButton.performClick();
        Intent info = shadowOf(page).getNextStartedActivity();
        assertEquals(SpeechVoiceAppInfoStyle2Activity.class.getName(), info.getComponent().getClassName());
        SpeechVoiceAppInfoStyle2Activity infoPage = Robolectric.buildActivity(SpeechVoiceAppInfoStyle2Activity.class, info).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        infoPage.findViewById(R.id.xlx_voice_iv_close).performClick();
        assertEquals(View.INVISIBLE, infoPage.gestureView.getVisibility());
        // Closing the info page hides the gesture view and disposes its subscription before the
        // page finishes.
        assertTrue(infoPage.gestureDisposable.isDisposed());
        assertTrue(infoPage.isFinishing());
        // once seen, the info page is not shown again: the next tap downloads the app
        ShadowStatFs.registerStats(page.downloadTracker.apkFile.getParentFile(), 100, 100, 100);
        // With free space registered for the APK folder just above, this tap starts the download.
        page.downloadButton.performClick();
        await(page.downloadTracker::isDownloaded);
        // The served APK is 64 × 1024 = 65536 bytes, and the file written has exactly that length.
        assertEquals(64 * 1024, page.downloadTracker.apkFile.length());
    }

    @Test
    public void singleEnterRollsRewardUpAfterVoiceThenGoesOnToExperience() throws Exception {
        SpeechVoiceMultipleRewardSingleEnterActivity page = open(SpeechVoiceMultipleRewardSingleEnterActivity.class, "16");
        // The reward roll-up runs as an animation, and its end is signalled by animationFinished.
        await(() -> page.animationFinished);

        String amount = page.rewardAmountView.getText().toString();
        assertEquals(page.targetReward.getFormatRewardCount(), amount);
        // The register button embeds the same formatted amount that the roll-up ends on.
        assertEquals("去注册 领" + amount + "金币", page.registerButton.getText().toString());
        assertEquals(1f, page.bottomView.getAlpha(), 0f);
        page.registerButton.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SpeechVoiceMultipleRewardSingleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ad.adId, ((SingleAdDetailResult) next.getParcelableExtra("data")).adId);
        // The next page receives the page info besides the ad.
        assertTrue(next.getParcelableExtra("EXTRA_ADVERT_PAGE_INFO") != null);
        assertTrue(page.isFinishing());
    }

    @Test
    public void singleEnterQuitReleasesVoiceAndClosesEveryPage() throws Exception {
        SpeechVoiceMultipleRewardSingleEnterActivity page = open(SpeechVoiceMultipleRewardSingleEnterActivity.class, "16");
        // The cast reaches the MediaPlayer-backed strategy, whose player field shows whether
        // playback was released.
        AudioPlayManager.MediaPlayerStrategy voice = (AudioPlayManager.MediaPlayerStrategy) page.audioPlayer;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.xlx_voice_iv_close).performClick();
        // Closing the page sets the player to null before the page finishes.
        assertNull(voice.player);
        assertTrue(page.isFinishing());
        assertTrue(listener.calls.contains("close"));
    }

    /**
     * Ad type "15" opens the mission-continue page; the helper waits for its served page info,
     * then idles one second before returning.
     */
    private SpeechVoiceMultipleRewardMissionContinueActivity missionPage() throws Exception {
        SpeechVoiceMultipleRewardMissionContinueActivity page = open(SpeechVoiceMultipleRewardMissionContinueActivity.class, "15");
        await(() -> page.pageInfo != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return page;
    }

    @Test
    public void missionContinueGoesOnOrDropsTheTaskOnTheServer() throws Exception {
        SpeechVoiceMultipleRewardMissionContinueActivity page = missionPage();
        page.findViewById(R.id.xlx_voice_tv_ask).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SpeechVoiceMultipleRewardSingleActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getParcelableExtra("EXTRA_ADVERT_PAGE_INFO") != null);
        assertTrue(page.isFinishing());

        SpeechVoiceMultipleRewardMissionContinueActivity dropPage = missionPage();
        dropPage.findViewById(R.id.xlx_voice_tv_drop).performClick();
        // The toast text is built from the reward info followed by a fixed phrase.
        assertEquals(dropPage.rewardResult.getRewardInfo() + "已放弃，正在为您换一个任务", ShadowToast.getTextOfLatestToast());
        // The page finishes only after the server has recorded the dropped task, so the test
        // waits.
        await(dropPage::isFinishing);
        assertTrue(server.givenUpTags.contains(ad.getTagId()));
    }

    @Test
    public void missionContinueCloseLeavesAtOnceUntilTheMaximumThenConfirmsGivingUp() throws Exception {
        SpeechVoiceMultipleRewardMissionContinueActivity page = missionPage();
        page.findViewById(R.id.xlx_voice_iv_close).performClick();
        // With the server's default limit, the first close finishes the page at once and records
        // no give-up.
        assertTrue(page.isFinishing());
        assertTrue(!server.givenUpTags.contains(ad.getTagId()));

        // A maximum of 0 makes the next page's first close reach the limit, so the close asks for
        // confirmation instead.
        server.missionCloseMaxTimes = 0;
        SpeechVoiceMultipleRewardMissionContinueActivity lastPage = missionPage();
        lastPage.findViewById(R.id.xlx_voice_iv_close).performClick();
        GiveUpConfirmDialog dialog = (GiveUpConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("放弃后奖励将不再保留", dialog.tipsView.getText().toString());
        assertTrue(!lastPage.isFinishing());
        // In this dialog, the view with the cancel id is the one that goes through with giving up:
        // the page finishes and the server records the tag.
        dialog.findViewById(R.id.xlx_voice_tv_cancel).performClick();
        await(lastPage::isFinishing);
        assertTrue(server.givenUpTags.contains(ad.getTagId()));
    }

    @Test
    public void lotteryPageCountsMatchedDrawsOnTheServerAndAsksToStayWithDrawsLeft() throws Exception {
        SpeechVoiceIntroduceWebViewActivity page = open(SpeechVoiceIntroduceWebViewActivity.class, "9");
        // The lottery URL is built from the ad id minus its first two characters.
        String lottery = "https://lottery.example/" + ad.adId.substring(2);
        assertEquals(lottery, shadowOf(page.webView).getLastLoadedUrl());
        page.webView.callback.onUrlLoaded(page.webView, lottery + "/list");
        // The list URL does not count as a draw; the URL with a prize query does.
        assertTrue(!page.keywordMatched);
        page.webView.callback.onUrlLoaded(page.webView, lottery + "?prize=7");
        assertTrue(page.keywordMatched);
        // userTimes rises only after the server has counted the draw, so the test waits for 1.
        await(() -> page.userTimes == 1);
        assertEquals("1/3", page.progressText.getText().toString());
        // With 1 of 3 draws done, the progress reads "1/3" and the tip offers the 2nd draw.
        assertEquals("点我抽第2次", page.drawTipView.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.xlx_voice_iv_close).performClick();
        app.dialog.ExitDialog dialog = (app.dialog.ExitDialog) ShadowDialog.getLatestDialog();
        // The exit dialog names the 3 − 1 = 2 draws still needed.
        assertEquals("只需再抽奖 2 次，就可获得奖励哦～", dialog.messageView.getText().toString());
        // The strategy button is tapped on the page while the exit dialog is showing.
        page.findViewById(R.id.xlx_voice_tv_strategy).performClick();
        Intent strategy = shadowOf(page).getNextStartedActivity();
        InteractiveStrategyVideoActivity video = Robolectric.buildActivity(InteractiveStrategyVideoActivity.class, strategy).setup().get();
        assertEquals(View.VISIBLE, video.guideView.getVisibility());
        // The strategy video's guide repeats the total of 3 draws.
        assertEquals("抽奖3次即可获得奖励", ((TextView) video.guideView).getText().toString());
    }

    @Test
    public void keepExperiencePageGoesOnAndItsRetentionQuitReportsAndCloses() throws Exception {
        missionPage().findViewById(R.id.xlx_voice_tv_ask).performClick();
        // The mission page is not kept, so the started intent is read from the application's
        // shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SpeechVoiceMultipleRewardSingleActivity page = Robolectric.buildActivity(SpeechVoiceMultipleRewardSingleActivity.class, next).setup().get();
        // The single page loads its page info from the server, and the button text comes from its
        // reward.
        await(() -> page.mAdvertPageInfo != null);
        assertEquals("继续体验领" + page.getReward().getRewardInfo(), page.mDownButton.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.mDownButton.performClick();
        // Either state passes, since the tap may already have finished the download by the time it
        // is checked.
        assertTrue(page.mAppStatus.isDownloading() || page.mAppStatus.isDownloaded());

        page.mCountDownCloseImg.performClick();
        // The countdown close opens the exit dialog; its quit button dismisses it and finishes the
        // page.
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        dialog.mQuitButton.performClick();
        assertTrue(!dialog.isShowing());
        assertTrue(page.isFinishing());
    }

    @Test
    public void liveStyle2CountsSentHeartsAsCoins() throws Exception {
        SpeechVoiceLiveVideoStyle2Activity page = open(SpeechVoiceLiveVideoStyle2Activity.class, "6");
        await(() -> page.overPageResult != null);
        // Two taps on the root send two hearts, and the 400 ms idle lets the count update to "x2
        // ", with its trailing space.
        page.rootView.performClick();
        page.rootView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("x2 ", page.coinCountView.getText().toString());
    }

    @Test
    public void liveStyle1CardGrowsWhenTapped() throws Exception {
        SpeechVoiceLiveVideoStyle1Activity page = open(SpeechVoiceLiveVideoStyle1Activity.class, "5");
        assertEquals(ad.adName, page.titleView.getText().toString());
        page.contentLayout.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Tapping the card grows its width to the 355 dp dimension, fades the expanded layout in
        // and the hint out, within a tolerance of 0.01.
        assertEquals(page.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_355), page.contentLayout.getLayoutParams().width);
        assertEquals(1f, page.expandedLayout.getAlpha(), 0.01f);
        assertEquals(0f, page.hintView.getAlpha(), 0.01f);
    }

    @Test
    public void whitePopupLandingShowsPageThenFollowsDownload() throws Exception {
        SpeechVoicePopupWhiteLandingActivity page = open(SpeechVoicePopupWhiteLandingActivity.class, "10");
        await(() -> page.overPageResult != null);
        assertEquals("打开", page.actionButton.getText().toString());
        for (AdInstallTracker.DownloadStatusCallback callback : page.downloadTracker.callbacks) {
            callback.onProgress(30);
        }
        // 30% progress sets the background level to 30 × 100 = 3000 on the drawable level scale of
        // 0 to 10000.
        assertEquals("正在加速下载中(30%)", page.actionButton.getText().toString());
        assertEquals(3000, page.progressView.getBackground().getLevel());

        // download method 1: the download URL opens in the web page, which sends the ad's referer to the payment host
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Here the action tap opens the download URL in the web page instead of downloading
        // directly.
        page.actionButton.performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        SpeechWebViewActivity webPage = Robolectric.buildActivity(SpeechWebViewActivity.class, web).setup().get();
        ShadowWebView shadow = shadowOf(webPage.webView);
        assertEquals(ad.downloadUrl, shadow.getLastLoadedUrl());
        // The client loads the payment URL itself and returns true, adding the ad's referer as the
        // Referer header.
        assertTrue(new SpeechWebViewClient(webPage).shouldOverrideUrlLoading(webPage.webView, "https://wx.tenpay.com/pay?id=1"));
        assertEquals(ad.tenpayReferer, shadow.getLastAdditionalHttpHeaders().get("Referer"));
        // The chrome client copies a received page title into the title bar.
        new SpeechWebChromeClient(webPage).onReceivedTitle(webPage.webView, "收银台");
        assertEquals("收银台", webPage.titleBar.getTitle().toString());

        // the page downloads the APK it loads: the popup follows the download, then the APK is installed
        ShadowStatFs.registerStats(webPage.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), 100, 100, 100);
        // Free space was registered for the downloads folder first, so this 64 KiB APK download
        // can be written.
        shadow.getDownloadListener().onDownloadStart(ad.downloadUrl, "", "", "application/vnd.android.package-archive", 64 * 1024);
        await(() -> webPage.downloader.lastDownloaded != null);
        // The popup has followed the web page's download to the full level of 10000.
        assertEquals(10000, page.progressView.getBackground().getLevel());
        // The popup then starts an intent with the APK MIME type to install the file.
        assertEquals("application/vnd.android.package-archive", shadowOf(page).getNextStartedActivity().getType());
    }

    @Test
    public void liveH5CountsGoodsThenCartFliesNewGoodsIntoCard() throws Exception {
        SpeechVoiceLiveVideoH5Activity page = open(SpeechVoiceLiveVideoH5Activity.class, "7");
        // The accessory list is served after opening, and its first size, 2, is shown as the
        // count.
        await(() -> page.liveVideoAccessory != null);
        assertEquals("2", page.accessoryCountView.getText().toString());

        page.cartView.performClick();
        // The cart tap loads one more goods item, making 3, and the card shows the ad name
        // followed by 好物1.
        await(() -> page.accessoryList.size() == 3);
        assertEquals("3", page.accessoryCountView.getText().toString());
        assertEquals(ad.adName + "好物1", page.accessoryNameView.getText().toString());
        assertEquals(android.view.View.VISIBLE, page.accessoryLayout.getVisibility());

        page.accessoryCardView.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        SpeechVoiceLiveMallListActivity mall = Robolectric.buildActivity(SpeechVoiceLiveMallListActivity.class, next).setup().get();
        // The mall list shows 4 goods whose names end in 1 to 4, so the child at index 3 ends in
        // 4.
        await(() -> mall.listView.getChildCount() == 4);
        assertEquals(ad.adName + "好物4", ((TextView) mall.listView.getChildAt(3).findViewById(R.id.xlx_voice_tv_goods_name)).getText().toString());
    }

    @Test
    public void appPagesListThePermissionsAndTheInfo() throws Exception {
        SpeechVoiceAppPermissionActivity page = open(SpeechVoiceAppPermissionActivity.class, "18");
        RecyclerView list = page.findViewById(R.id.xlx_voice_rv_permission);
        // RecyclerView creates its rows only during layout, so the test measures and lays it out
        // at 480 × 800 before counting the rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        assertEquals("拍照上传头像", ((TextView) list.getChildAt(0).findViewById(R.id.xlx_voice_tv_permission_introduce)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.xlx_voice_iv_back).performClick();
        assertTrue(page.isFinishing());

        SpeechVoiceAppInfoActivity info = open(SpeechVoiceAppInfoActivity.class, "19");
        assertEquals(ad.adName, ((TextView) info.findViewById(R.id.xlx_voice_tv_app_name)).getText().toString());
        // The app-info page opened for type "19" shows the ad's name and is set to finish on
        // close.
        assertTrue(info.finishOnClose);
    }

    @Test
    public void h5LandingOverridesLinksAndReportsDownloadToPage() throws Exception {
        SpeechWebLocationActivity page = open(SpeechWebLocationActivity.class, "20");
        ShadowWebView shadow = shadowOf(page.webView);
        // The client loads the link itself and returns true, with the ad's landing URL sent as the
        // Referer.
        assertTrue(new SpeechWebLocationViewClient(page).shouldOverrideUrlLoading(page.webView, "https://h5.example/next"));
        assertEquals("https://h5.example/next", shadow.getLastLoadedUrl());
        assertEquals(ad.landingUrl, shadow.getLastAdditionalHttpHeaders().get("Referer"));

        // Download progress is passed to the page as a download_result JavaScript call with a JSON
        // object; the progress is a string and done stays false below completion.
        page.downloader.callback.onProgress(40);
        assertEquals("download_result({\"adName\":\"" + ad.adName + "\",\"packageName\":\"" + ad.packageName + "\",\"progress\":\"40\",\"done\":false})",
                shadow.getLastEvaluatedJavascript());
        // Installation is reported through a separate install_result call that carries only the
        // package name.
        page.downloader.callback.onInstalled(ad.packageName);
        assertEquals("install_result(\"" + ad.packageName + "\")", shadow.getLastEvaluatedJavascript());
    }
}
