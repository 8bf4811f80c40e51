/*
 * Drives the SDK's goods landing page and its experience-task pages as the voice page starts them.
 * VoiceTestSupport opens a voice page or shows an ad for a given ad code, and the started Intent
 * carries the ad under the "data" extra. Each test then builds the target activity from that
 * Intent. The stub VoiceAdServer serves the ads and records what the pages report back, while a
 * RecordingListener keeps the SDK's callbacks as strings like "show", "reward <openLogId>
 * <icpmOne>" and "close". Time passes only when the test idles the main looper, so delays,
 * countdowns and clip lengths are stepped through by hand.
 */
package com.meltara.speech;

import static com.meltara.speech.VoiceTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.landing.TiktokMallLandingActivity;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardExperienceGuideActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceSloganReadActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceUploadPictureActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;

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
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.Arrays;

import dialog.ExitDialog;
import dialog.ExperienceGuideDialog;
import dialog.RewardDialog;
import stubs.voicead.VoiceAdServer;

/** The goods landing page and the experience task pages, as the SDK opens them through the voice page. */
@RunWith(RobolectricTestRunner.class)
public class LandingPagesTest {
    /**
     * JUnit makes a new instance for each test, so every test starts its own server and listener;
     * setUp starts the server and tearDown stops it.
     */
    private final VoiceAdServer server = new VoiceAdServer();
    private final VoiceTestSupport.RecordingListener listener = new VoiceTestSupport.RecordingListener();
    private Application app;

    @Before
    public void setUp() throws Exception {
        server.start();
        app = RuntimeEnvironment.getApplication();
        SpeechVoiceSdk.init(app, new VoiceConfig(true));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The advertised app, installed with a launcher page. */
    private void install(String packageName) throws Exception {
        // A launcher activity with a MAIN/LAUNCHER filter lets the package manager resolve a
        // launch for the package, and the pages then treat the app as installed and start it.
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, main);
    }

    @Test
    public void goodsAdOpensShopLandingWhoseDelayedBackVerifiesTheRewardOnceAndWhoseCloseEndsTheAd() throws Exception {
        // The ad for code "3" is the goods ad. Reading on the voice page starts the mall landing
        // page, and read returns that Intent.
        SpeechVoiceSloganReadActivity voice = VoiceTestSupport.open(SpeechVoiceSloganReadActivity.class, "3", listener);
        Intent started = VoiceTestSupport.read(voice, TiktokMallLandingActivity.class);
        SingleAdDetailResult ad = started.getParcelableExtra("data");
        ActivityController<TiktokMallLandingActivity> controller = Robolectric.buildActivity(TiktokMallLandingActivity.class, started).setup();
        TiktokMallLandingActivity page = controller.get();
        // The subtitle is the goods name plus a fixed suffix, and the shop button carries a fixed
        // label.
        assertEquals(ad.advertGoods.getGoodsName() + " / 限时优惠", ((TextView) page.findViewById(R.id.xlx_voice_tv_subtitle)).getText().toString());
        assertEquals("去购买", page.shopButton.getText().toString());
        // Back is hidden at first, and only the show callback has come, so there is no reward yet.
        assertEquals(View.GONE, page.backButton.getVisibility());
        assertEquals(Arrays.asList("show"), listener.calls);

        // Three idle seconds show the back button and send the reward check; the listener's second
        // call carries the ad's openLogId and icpmOne.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, page.backButton.getVisibility());
        await(() -> listener.calls.size() > 1);
        assertEquals("reward " + ad.openLogId + " " + ad.icpmOne, listener.calls.get(1));

        page.shopButton.performClick();
        await(() -> server.lastAppInfoLogId.containsValue(ad.logId));
        assertEquals("shop://goods/" + ad.adId.substring(2), shadowOf(app).getNextStartedActivity().getDataString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Back finishes the landing page, and handing its cancel result to the voice page finishes
        // that page too.
        page.backButton.performClick();
        shadowOf(voice).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertTrue(page.isFinishing() && voice.isFinishing());
        // There is exactly one close and it is the last call, while the reward still counts once,
        // so leaving does not verify it again.
        assertEquals(1, listener.calls.stream().filter("close"::equals).count());
        assertEquals("close", listener.calls.get(listener.calls.size() - 1));
        assertEquals(1, listener.calls.stream().filter(c -> c.startsWith("reward")).count());
    }

    @Test
    public void experiencePageGuidesThroughDownloadInstallUseAndReward() throws Exception {
        // Code "2" serves the experience ad, shown straight on the multiple-reward landing page.
        Intent intent = VoiceTestSupport.showAd("2", SpeechVoiceMultipleRewardLandingActivity.class, listener);
        SingleAdDetailResult ad = intent.getParcelableExtra("data");
        ActivityController<SpeechVoiceMultipleRewardLandingActivity> controller = Robolectric.buildActivity(SpeechVoiceMultipleRewardLandingActivity.class, intent).setup();
        SpeechVoiceMultipleRewardLandingActivity page = controller.get();
        // The page info arrives after setup, so the reward text and the 30 needed seconds are read
        // only once it is set.
        await(() -> page.mAdvertPageInfo != null);
        assertEquals(page.getReward().getFormatRewardCount(), page.rewardText);
        assertEquals("下载领" + page.getReward().getRewardInfo(), page.mDownButton.getText().toString());
        assertEquals(30, page.mNeedSeconds);

        // leaving before the reward asks to stay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Closing before the reward opens ExitDialog instead of leaving; dismissing it keeps the
        // page for the next steps.
        page.mCountDownCloseImg.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        ShadowDialog.getLatestDialog().dismiss();

        // 攻略 opens the served H5 guide
        page.mRaidersView.performClick();
        // The guide opens in SpeechWebViewActivity at the served H5 URL, followed by sdk=1 and
        // further query parameters.
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(SpeechWebViewActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(guide.getStringExtra("url").startsWith(page.mAdData.getGuideTip().getGuideH5Url() + "?sdk=1&"));

        // the button goes to the app: the download runs, then the finished download asks to install
        ShadowStatFs.registerStats(page.mAppStatus.apkFile.getParentFile(), 100, 100, 100);
        // With disk stats registered for the apk folder, the click puts the app in its landing
        // state and starts the download. The test waits for the 64 KiB file, and a background
        // level of 10000, the Drawable maximum, marks the button as full.
        page.mDownButton.performClick();
        assertTrue(page.mAppStatus.isLanding());
        await(() -> page.mAppStatus.isDownloaded());
        assertEquals(64 * 1024, page.mAppStatus.apkFile.length());
        assertEquals(10000, page.mDownButton.getBackground().getLevel());
        // The download-complete broadcast, kept to this app's package and naming the ad's package,
        // makes the page show its install tips dialog.
        app.sendBroadcast(new Intent("com.meltara.speech.download_complete").setPackage(app.getPackageName()).putExtra("packageName", ad.packageName));
        await(() -> page.mInstallTipsDialog != null && page.mInstallTipsDialog.isShowing());

        // once installed, the page shows the guide and the open button starts the experience
        install(ad.packageName);
        // After the install, a pause and resume is what lets the page see the app, move to step 1
        // and show ExperienceGuideDialog.
        controller.pause().resume();
        assertEquals(1, page.mCurrentStep);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExperienceGuideDialog);
        // Action 0 launches the advertised app.
        page.performAction(0);
        assertEquals(ad.packageName, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        // back from a use too short: the server still wants seconds
        controller.pause();
        // The user is away for ten seconds against the 30 needed. On resume the page checks with
        // the server, which answers that 20 are still needed, and no reward is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        controller.resume();
        await(() -> page.mCheckCount == 1);
        assertEquals(20, page.mNeedSeconds);
        assertTrue(listener.calls.stream().noneMatch(c -> c.startsWith("reward")));

        // a long enough use earns the reward
        page.performAction(0);
        controller.pause();
        // This time 21 seconds cover the 20 left, so the check grants the reward, the page moves
        // to step 2, and the last callback is the reward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        controller.resume();
        await(() -> page.mRewarded);
        assertEquals(2, page.mCurrentStep);
        assertEquals("reward " + ad.openLogId + " " + ad.icpmOne, listener.calls.get(listener.calls.size() - 1));

        // the reward dialog, then back closes everything
        TextView count = new TextView(app);
        // The dialog shows the reward info, and back after the reward finishes the page.
        RewardDialog dialog = page.showRewardDialog(count, page.getReward());
        assertEquals(page.getReward().getRewardInfo(), dialog.mRewardText.getText().toString());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void screenshotTaskGuideAnswerGoesOnThenUploadPageReadsItsStepsAndUploadsThePickedPicture() throws Exception {
        // Code "17" serves the screenshot task; the app is installed before the guide is opened.
        Intent intent = VoiceTestSupport.showAd("17", SpeechVoiceMultipleRewardLandingActivity.class, listener);
        ActivityController<SpeechVoiceMultipleRewardLandingActivity> controller = Robolectric.buildActivity(SpeechVoiceMultipleRewardLandingActivity.class, intent).setup();
        SpeechVoiceMultipleRewardLandingActivity page = controller.get();
        await(() -> page.mAdvertPageInfo != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        install(page.mAdData.getPackageName());
        page.mRaidersView.performClick();
        Intent guide = shadowOf(app).getNextStartedActivity();
        SpeechVoiceMultipleRewardExperienceGuideActivity guidePage = Robolectric.buildActivity(SpeechVoiceMultipleRewardExperienceGuideActivity.class, guide).setup().get();
        // Clicks are taken 800 ms apart from the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The guide tap answers result code 274 and finishes the guide page.
        guidePage.findViewById(R.id.xlx_voice_layout_guide).performClick();
        assertEquals(274, shadowOf(guidePage).getResultCode());
        assertTrue(guidePage.isFinishing());
        // the guide's answer goes on with the task once the page is back: the app opens
        shadowOf(page).receiveResult(guide, 274, null);
        // The answer handed back carries the task on at the next resume, which launches the
        // advertised app.
        controller.pause().resume();
        assertEquals(page.mAdData.getPackageName(), shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        // the upload page reads out step one, then shows and reads step two
        page.mStepTipsLayout.performClick();
        // The step tips open the upload page with the ad in its "data" extra.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SpeechVoiceUploadPictureActivity.class.getName(), next.getComponent().getClassName());
        SingleAdDetailResult ad = next.getParcelableExtra("data");
        for (String voice : new String[]{ad.stepOneAudio, ad.screenshotMantleGuide.stepTwoAudio}) {
            // Each clip gets a 1000 ms length, so the shadow player can play the step audio to its
            // end.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        SpeechVoiceUploadPictureActivity upload = Robolectric.buildActivity(SpeechVoiceUploadPictureActivity.class, next).setup().get();
        assertEquals(ad.stepOneText, ((TextView) upload.stepOneView).getText().toString());
        // After 1500 ms, step one's 1000 ms clip has ended, so step two's text, next button and
        // clip are up; one more second ends that clip too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(ad.screenshotMantleGuide.stepTwoText, upload.stepTextView.getText().toString());
        assertEquals(View.VISIBLE, upload.nextView.getVisibility());
        assertEquals(ad.screenshotMantleGuide.stepTwoAudio, upload.audioPlayer.getCurrentPlayUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(upload.audioEnded);

        // the picked picture goes to the server, then the page closes
        upload.nextView.performClick();
        // Next starts a picker. Its OK result names a content URI registered with three bytes,
        // which the page uploads before it finishes, and the server stores them under the ad's
        // logId.
        Intent pick = shadowOf(upload).getNextStartedActivity();
        Uri picture = Uri.parse("content://media/external/images/1");
        shadowOf(app.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        await(upload::isFinishing);
        assertEquals(Arrays.asList("AQID"), server.screenshotsByLogId.get(ad.logId));
    }
}
