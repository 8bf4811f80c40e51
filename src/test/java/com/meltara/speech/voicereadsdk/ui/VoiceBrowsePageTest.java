/*
 * Checks the browse-to-earn page opened for ad type "8" through the voice page. openLoadedPage
 * starts the server with a two-second browse time, initialises the SDK and opens the page. It then
 * fires the web view's page-started and page-finished callbacks by hand, which starts the
 * countdown. Tests move the main looper clock one second at a time and check the timer, the
 * server-verified reward callback and the exit dialog's remaining-time text.
 */
package com.meltara.speech.voicereadsdk.ui;

import static com.meltara.speech.VoiceTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.meltara.speech.VoiceTestSupport;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.ExitDialog;
import stubs.voicead.VoiceAdServer;

/** The browse-to-earn page against the ad server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VoiceBrowsePageTest {
    /**
     * Started only inside openLoadedPage, after its browse time is set, so every test must open
     * its page through that helper.
     */
    private final VoiceAdServer server = new VoiceAdServer();

    @After
    public void tearDown() {
        server.stop();
    }

    private final VoiceTestSupport.RecordingListener listener = new VoiceTestSupport.RecordingListener();
    private SingleAdDetailResult ad;

    /** A two-second browse page of a served ad, loaded, its countdown started. */
    private SpeechVoiceBrowseWebViewActivity openLoadedPage() throws Exception {
        server.start();
        // Set before the SDK is initialised and the ad is served, so the served ad carries a
        // two-second browse time.
        server.browseSeconds = 2;
        SpeechVoiceSdk.init(RuntimeEnvironment.getApplication(), new VoiceConfig(true));
        SpeechVoiceBrowseWebViewActivity page = VoiceTestSupport.open(SpeechVoiceBrowseWebViewActivity.class, "8", listener);
        ad = page.adDetail;

        // The page-finished URL carries a query that the started URL lacks; the countdown still
        // starts, as the first test checks.
        page.webView.callback.onPageStarted(page.webView, "https://ad.example/p", null);
        page.webView.callback.onPageFinished(page.webView, "https://ad.example/p?x=1");
        return page;
    }

    @Test
    public void browsePageCountsDownAfterLoadThenServerVerifiesReward() throws Exception {
        SpeechVoiceBrowseWebViewActivity page = openLoadedPage();
        assertTrue(page.browseTimer.isState(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One of the two seconds has passed, so 2000 − 1000 = 1000 ms remain.
        assertEquals(1000, page.getRemainingTime());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // checkStatus reaches 3 only after the server has answered, so the test waits.
        await(() -> page.checkStatus == 3);
        assertEquals(View.GONE, page.retryView.getVisibility());
        // RecordingListener writes rewards as "reward <logId> <icpm>", so the open log id appears
        // in the callback list once the reward is verified.
        assertTrue(listener.calls.toString(), listener.calls.toString().contains(ad.openLogId));
    }

    @Test
    public void quitWhileBrowsingAsksToBrowseOnAndOnceBrowsedClosesAll() throws Exception {
        SpeechVoiceBrowseWebViewActivity page = openLoadedPage();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.xlx_voice_iv_close).performClick();
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        // After one second of two, both the continue button and the message name the 1 second
        // still to browse, and the page stays open.
        assertEquals("继续浏览1秒", dialog.continueView.getText().toString());
        assertEquals("只需再浏览 1 秒，就可以获得奖励啦～", dialog.messageView.getText().toString());
        assertTrue(!page.isFinishing());

        dialog.dismiss();
        // Dismissing the dialog lets the countdown run out in the next second, which clears
        // browseRequired, so the next close finishes the page without asking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(!page.browseRequired);
        page.findViewById(R.id.xlx_voice_iv_close).performClick();
        assertTrue(page.isFinishing());
        assertTrue(listener.calls.contains("close"));
    }
}
