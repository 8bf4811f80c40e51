/*
 * Exercises the SDK's live page for a served live ad: the room load and its retry, sending and
 * showing chat, the common-words popup, the emoji panel and the reward claim. The open helper
 * shows the ad and gives its video stream a length. It also points the room request at a chosen
 * server through the voicead.baseUrl system property before the page is built. The stub server's
 * live reward seconds are set to zero, so the reward comes due without a long wait.
 */
package com.meltara.speech;

import static com.meltara.speech.VoiceTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.popup.CommonWordsPopup;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoStyle1Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import stubs.voicead.VoiceAdServer;

/** The live page: room load and its retry, chat polling and sending, common words, emoji panel, reward countdown and claim. */
@RunWith(RobolectricTestRunner.class)
public class LivePageTest {
    private final VoiceAdServer server = new VoiceAdServer();
    private final VoiceTestSupport.RecordingListener listener = new VoiceTestSupport.RecordingListener();
    private String baseUrl;
    private SingleAdDetailResult ad;

    @Before
    public void setUp() throws Exception {
        baseUrl = server.start();
        // Zero seconds to the reward means the claim test need not step through a countdown.
        server.liveRewardSeconds = 0;
        SpeechVoiceSdk.init(RuntimeEnvironment.getApplication(), new VoiceConfig(true));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The live page of a served live ad (style 1), whose room is then asked of roomServer. */
    private SpeechVoiceLiveVideoStyle1Activity open(String roomServer) throws Exception {
        Intent intent = VoiceTestSupport.showAd("5", SpeechVoiceLiveVideoStyle1Activity.class, listener);
        ad = intent.getParcelableExtra("data");
        // A 600 000 ms length for the ad's stream at the stub's voice/stream path lets the shadow
        // player play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(baseUrl + "voice/stream/" + ad.adId + ".mp4"),
                new ShadowMediaPlayer.MediaInfo(600_000, 0));
        // The room request goes to the server this property names; the retry test points it back
        // at the stub before confirming.
        System.setProperty("voicead.baseUrl", roomServer);
        SpeechVoiceLiveVideoStyle1Activity page = Robolectric.buildActivity(SpeechVoiceLiveVideoStyle1Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return page;
    }

    @Test
    public void failedRoomLoadOffersRetryWhichLoadsTheRoom() throws Exception {
        // Loopback port 1 is expected to fail, so the failure dialog with its retry appears.
        SpeechVoiceLiveVideoStyle1Activity page = open("http://127.0.0.1:1/");
        await(() -> ShadowDialog.getLatestDialog() instanceof dialog.ConfirmDialog);
        dialog.ConfirmDialog retry = (dialog.ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("加载失败", retry.titleView.getText().toString());

        System.setProperty("voicead.baseUrl", baseUrl);
        retry.confirmView.performClick();
        // overPageResult is set once the room loads; after that the name shows and the dialog has
        // closed.
        await(() -> page.overPageResult != null);
        assertEquals(ad.adName, page.nameView.getText().toString());
        assertTrue(!retry.isShowing());
    }

    @Test
    public void chatIsSentPolledAndShownAndRewardIsClaimedOnce() throws Exception {
        SpeechVoiceLiveVideoStyle1Activity page = open(baseUrl);
        await(() -> page.overPageResult != null);
        page.inputEdit.setText("大家好");
        // Sending puts the message in the chat list and clears the input.
        page.sendButton.performClick();
        await(() -> page.commentAdapter.data.size() == 1);
        assertEquals("大家好", ((LiveVideoDataInfo.ImListDTO) page.commentAdapter.data.get(0)).getMsg());
        assertEquals("", page.inputEdit.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The popup shows the room's common words, and picking the first sends it as the second
        // chat message.
        page.commonWordsButton.performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        CommonWordsPopup popup = (CommonWordsPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(page.overPageResult.getCommonWords(), popup.adapter.words);
        popup.onWordClickListener.accept(popup.adapter.words.get(0));
        await(() -> page.commentAdapter.data.size() == 2);
        assertEquals(popup.adapter.words.get(0), ((LiveVideoDataInfo.ImListDTO) page.commentAdapter.data.get(1)).getMsg());

        // With zero seconds to the reward, the claim happens by itself. The countdown stays at its
        // claimed text while the dialog shows, and the reward callback comes exactly once.
        await(() -> listener.calls.stream().anyMatch(c -> c.startsWith("reward")));
        await(() -> ShadowDialog.getLatestDialog() instanceof dialog.CountdownDialog);
        assertEquals("已获得奖励", page.countDownView.getText().toString());
        assertTrue(((dialog.CountdownDialog) ShadowDialog.getLatestDialog()).rewardText.getText().toString().endsWith("金币"));
        assertEquals("已获得奖励", page.countDownView.getText().toString());
        assertEquals(1, listener.calls.stream().filter(c -> c.equals("reward " + ad.openLogId + " " + ad.icpmOne)).count());
        assertEquals(View.VISIBLE, page.closeView.getVisibility());
    }

    @Test
    public void emojiPanelOpensAndPutsTheTappedEmojiInTheInput() throws Exception {
        SpeechVoiceLiveVideoStyle1Activity page = open("http://127.0.0.1:1/"); // the built-in emoji list stays while the room is not loaded
        // The emoji button opens the send layout and the emoji panel; idling lays out the list so
        // its first child can be tapped.
        page.findViewById(R.id.xlx_voice_iv_send_emoji).performClick();
        assertEquals(View.VISIBLE, page.sendLayout.getVisibility());
        assertEquals(View.VISIBLE, page.emojiContainer.getVisibility());
        androidx.recyclerview.widget.RecyclerView emojis = page.emojiContainer.findViewById(R.id.xlx_voice_rv_emoji);
        shadowOf(Looper.getMainLooper()).idle();
        TextView first = (TextView) emojis.getChildAt(0).findViewById(R.id.xlx_voice_tv_emoji);
        first.performClick();
        assertEquals(first.getText().toString(), page.inputEdit.getText().toString());
        // Back hides the emoji panel.
        page.onBackPressed();
        assertEquals(View.GONE, page.emojiContainer.getVisibility());
    }
}
