/*
 * Drives the slogan-reading voice page under Robolectric against a VoiceAdServer that is started
 * before and stopped after each test, with the SDK initialised in between. Each test gets its
 * intent from VoiceTestSupport.showAd, which shows an ad through the SDK entry and returns the
 * intent that started the voice page. It then builds the activity and checks three things: the
 * host callbacks recorded by RecordingListener, the events and microphone statuses the server
 * received, and the dialogs shown. Server answers arrive on the main looper, so checks that depend
 * on them go through await, which idles the looper in 100 ms steps for up to 200 rounds.
 */
package com.meltara.speech;

import static com.meltara.speech.VoiceTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.meltara.speech.download.AdInstallTracker;
import com.meltara.speech.landing.TiktokMallLandingActivity;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceSloganReadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.widget.TextView;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import app.voice.api.EventReporter;
import stubs.speech.VoiceRecognizer;
import stubs.voicead.VoiceAdServer;

/** The voice page as the entry opens it: show and close callbacks, retry-install reminder, microphone request and result, reading and replay. */
@RunWith(RobolectricTestRunner.class)
public class VoicePageTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own server and its
     * own recorded events.
     */
    private final VoiceAdServer server = new VoiceAdServer();
    /**
     * Records each host callback as a string in call order, such as "show", "close" or "reward
     * <logId> <icpm>".
     */
    private final VoiceTestSupport.RecordingListener listener = new VoiceTestSupport.RecordingListener();
    /**
     * Set by showVoiceAd from the intent's "data" extra, so tests can compare page text and server
     * records with the ad that was served.
     */
    private SingleAdDetailResult ad;

    @Before
    public void setUp() throws Exception {
        server.start();
        // Runs after the server has started and before any page is opened.
        SpeechVoiceSdk.init(RuntimeEnvironment.getApplication(), new VoiceConfig(true));
    }

    @After
    public void tearDown() {
        // Runs even when a test fails.
        server.stop();
    }

    /** The entry's intent for a voice ad; ad is the ad it shows. */
    private Intent showVoiceAd() throws Exception {
        // Passing the voice page class makes showAd return the voice page's own intent without
        // building that page, so each test decides when the page is created.
        Intent intent = VoiceTestSupport.showAd("1", SpeechVoiceSloganReadActivity.class, listener);
        ad = intent.getParcelableExtra("data");
        return intent;
    }

    private ActivityController<SpeechVoiceSloganReadActivity> open(Intent intent) {
        // setup() runs the activity through create, start, postCreate, resume and visible, so
        // views and the first requests exist when this returns.
        return Robolectric.buildActivity(SpeechVoiceSloganReadActivity.class, intent).setup();
    }

    @Test
    public void pageShowsThenCloseFinishesItAndNotifiesHostOnce() throws Exception {
        ActivityController<SpeechVoiceSloganReadActivity> page = open(showVoiceAd());
        // The show callback must be the first one recorded, fired by opening the page and not by
        // any later step.
        assertEquals("show", listener.calls.get(0));
        assertEquals(ad.adContent, page.get().sloganView.getText().toString());
        // pageConfig comes from the server asynchronously, so the test waits for it before reading
        // the tracker's copy.
        await(() -> page.get().pageConfig != null);
        assertEquals(1, page.get().pageTracker.configHolder.pageConfig.isShowSlideGuide());

        page.get().findViewById(R.id.xlx_voice_iv_close).performClick();
        assertTrue(page.get().isFinishing());
        // Counting the matches, not just checking that one exists, catches a close callback
        // delivered twice.
        assertEquals(1, listener.calls.stream().filter("close"::equals).count());
        // The close monitor event goes out over the network after the page finishes, so the test
        // waits before asserting it.
        await(() -> server.events.contains("ad_close_monitor"));
        assertTrue(server.events.contains("ad_close_monitor"));
    }

    @Test
    public void downloadedButNotInstalledAppIsRemindedOnFirstPage() throws Exception {
        Intent intent = showVoiceAd();
        BaseAppInfo info = BaseAppInfo.createFromSingleAdDetail(ad);
        EventReporter.reportAppInfo(info);
        // The tracker is looked up with the ad id minus its first two characters, together with
        // the log id and package name of the same ad.
        AdInstallTracker tracker = AdInstallTracker.getInstance(RuntimeEnvironment.getApplication(),
                ad.adId.substring(2), ad.logId, ad.packageName);
        // A one-byte file at the tracker's APK path is enough to make the app count as downloaded
        // but not installed.
        try (FileOutputStream out = new FileOutputStream(tracker.apkFile)) {
            out.write(1);
        }
        // Waits until the server has received the app-info report before the page opens.
        await(() -> !server.lastAppInfoLogId.isEmpty());
        open(intent);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.xlx_voice_tv_retry_tips)).getText().toString().contains(ad.adName));
        // Removes the file written above so it does not remain on disk.
        tracker.apkFile.delete();
    }

    @Test
    public void microphoneIsAskedForAndResultIsReportedAndDenialOpensSettingsDialog() throws Exception {
        ActivityController<SpeechVoiceSloganReadActivity> page = open(showVoiceAd());
        page.get().findViewById(R.id.xlx_voice_tv_record).performClick();
        // The record button asks for the microphone with request code 1, the same code the tests
        // pass back in onRequestPermissionsResult.
        assertEquals(1, shadowOf(page.get()).getLastRequestedPermission().requestCode);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Robolectric does not deliver the permission answer by itself, so the test grants the
        // permission in the shadow application and then calls the callback; 0 is
        // PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
        page.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{0});
        await(() -> !server.voiceAuthStatus.isEmpty());
        // The first stored status is 1 after a grant.
        assertEquals(Integer.valueOf(1), server.voiceAuthStatus.values().iterator().next());

        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        page.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{-1});
        await(() -> server.voiceAuthStatus.containsValue(0));
        // containsValue(0) followed by a first value of 0 holds only if the denial replaced the
        // earlier status under the same key, so the server keeps one status per key.
        assertEquals(Integer.valueOf(0), server.voiceAuthStatus.values().iterator().next());
        // The denial opens a dialog, which is still showing at this point.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void goodsAdSloganReadWrongFailsReadRightOpensGoodsPageWhoseReplayReadsItAgain() throws Exception {
        // Ad type "3" opens the voice page for a goods ad; the page's own adDetail becomes ad.
        SpeechVoiceSloganReadActivity page = VoiceTestSupport.open(SpeechVoiceSloganReadActivity.class, "3", listener);
        ad = page.adDetail;
        assertEquals(ad.text.waiting, page.tipView.getText().toString());
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The recognizer returns whatever heard holds; text that differs from the slogan makes the
        // reading fail.
        VoiceRecognizer.heard = "别的话";
        // Recognition runs inside this call, since the failed tip is checked at once with no
        // await.
        page.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{0});
        assertEquals(ad.text.failed, page.tipView.getText().toString());

        // read sets heard to the slogan, delivers the grant, checks that the landing page was
        // started for a result, and returns that intent.
        Intent goods = VoiceTestSupport.read(page, TiktokMallLandingActivity.class);
        assertEquals(ad.text.success, page.tipView.getText().toString());
        TiktokMallLandingActivity landing = Robolectric.buildActivity(TiktokMallLandingActivity.class, goods).setup().get();
        // Moves the main looper clock one second so that work the landing page posts for that
        // second has run before replay is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        landing.replayButton.performClick();
        // Hands the landing page's result code back to the voice page, as if the user had returned
        // from it.
        shadowOf(page).receiveResult(goods, shadowOf(landing).getResultCode(), null);
        assertEquals(ad.text.waiting, page.tipView.getText().toString());
        // After replay the page can be read again, and it starts the landing page for the same ad.
        assertEquals(ad.adId, ((SingleAdDetailResult) VoiceTestSupport.read(page, TiktokMallLandingActivity.class).getParcelableExtra("data")).adId);
        // During the whole flow only the show callback fires, with no close and no reward.
        assertEquals(Arrays.asList("show"), listener.calls);
    }
}
