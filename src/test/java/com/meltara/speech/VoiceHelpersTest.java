/*
 * Checks the SDK's helpers the way its pages use them, after the stub server starts and the SDK is
 * set up with toasts on. The tests cover the stored device id and its restore, and the empty OAID
 * and IMEI list when no maker service is present. They also cover toasts following VoiceConfig,
 * tip text styled by its type, and the rule that a landing reward is verified once per ad.
 */
package com.meltara.speech;

import static com.meltara.speech.VoiceTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import api.ApiClient;
import app.http.ApiCallback;
import app.speech.DeviceInfoUtils;
import app.speech.RewardVerifier;
import app.speech.SdkPrefs;
import app.speech.TipTextUpdater;
import app.speech.ToastUtils;
import app.speech.UuidStore;
import network.AdRequestBody;
import stubs.voicead.VoiceAdServer;

/** The module's helpers as its pages use them: device ids, prefs, toasts, tip text, landing reward. */
@RunWith(RobolectricTestRunner.class)
public class VoiceHelpersTest {
    private final VoiceAdServer server = new VoiceAdServer();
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

    @Test
    public void deviceIdIsOneStoredUuidAndOaidFallsBackToEmpty() throws Exception {
        // Clearing the cached id makes getDeviceId go to storage; 36 characters is the hyphenated
        // UUID form, 8-4-4-4-12.
        DeviceInfoUtils.cachedDeviceId = null;
        String id = DeviceInfoUtils.getDeviceId(app);
        assertEquals(36, id.length());
        assertEquals(id, SdkPrefs.getPrefs().getString("minor_uuid", ""));
        // With the prefs wiped, the same id comes back from the file and is written to the prefs
        // again.
        SdkPrefs.getPrefs().edit().clear().commit();
        assertEquals("a lost pref is restored from the file", id, UuidStore.getMinorUuid(app));
        assertEquals(id, SdkPrefs.getPrefs().getString("minor_uuid", ""));

        String[] got = new String[1];
        // getOaid answers an empty string at once and later gives the listener an empty string
        // too.
        assertEquals("", DeviceInfoUtils.getOaid(app, v -> got[0] = v));
        await(() -> got[0] != null);
        assertEquals("no maker id service: empty OAID", "", got[0]);
        assertEquals("", DeviceInfoUtils.getImeiList(app));
    }

    @Test
    public void toastsFollowTheConfig() {
        // VoiceConfig(false) keeps toasts from showing; setting the SDK up again with true shows
        // them.
        SpeechVoiceSdk.init(app, new VoiceConfig(false));
        ToastUtils.show("不显示");
        assertNull(ShadowToast.getTextOfLatestToast());
        SpeechVoiceSdk.init(app, new VoiceConfig(true));
        ToastUtils.show("显示");
        assertEquals("显示", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tipTextIsStyledByType() {
        SingleAdDetailResult ad = new SingleAdDetailResult();
        ad.text = new SingleAdDetailResult.TipText();
        ad.text.reading = "正在识别";
        ad.text.noVoice = "没有听到声音";
        TextView view = new TextView(app);
        // Reading text shows in white and no-voice text in #FFE556; no-net uses a built-in
        // message, which the test only checks for a fixed word.
        TipTextUpdater.setTipText(view, ad, "tip_reading");
        assertEquals("正在识别", view.getText().toString());
        assertEquals(Color.WHITE, view.getCurrentTextColor());
        TipTextUpdater.setTipText(view, ad, "tip_no_voice");
        assertEquals("没有听到声音", view.getText().toString());
        assertEquals(Color.parseColor("#FFE556"), view.getCurrentTextColor());
        TipTextUpdater.setTipText(view, ad, "tip_no_net");
        assertTrue(view.getText().toString().contains("网络"));
    }

    @Test
    public void landingRewardIsVerifiedOncePerAd() throws Exception {
        VoiceTestSupport.RecordingListener listener = new VoiceTestSupport.RecordingListener();
        // Showing an ad for slot u2 opens a session whose listener gets the reward callback; the
        // ad detail is then fetched directly to get its log ids.
        SpeechVoiceSdk.getAdManger().showVoiceAd(app, new AdSlot("u2", "小红"), "1", listener);
        SingleAdDetailResult[] ad = new SingleAdDetailResult[1];
        ApiClient.Holder.INSTANCE.service.getAdDetail(AdRequestBody.build(null)).enqueue(new ApiCallback<SingleAdDetailResult>() {
            @Override
            public void onSuccess(SingleAdDetailResult data) {
                ad[0] = data;
            }
        });
        await(() -> ad[0] != null);
        RewardVerifier.verifyReward(ad[0].logId, ad[0].openLogId, ad[0].icpmOne, false);
        await(() -> !listener.calls.isEmpty());
        // A second check for the same ad, and a third after the prefs are wiped, add no callback.
        RewardVerifier.verifyReward(ad[0].logId, ad[0].openLogId, ad[0].icpmOne, false);
        SdkPrefs.getPrefs().edit().clear().commit();
        RewardVerifier.verifyReward(ad[0].logId, ad[0].openLogId, ad[0].icpmOne, false);
        // A condition that never holds waits out await's full time, so any late callback from the
        // repeated checks would be in the list before it is compared.
        await(() -> false);
        assertEquals(Arrays.asList("reward " + ad[0].openLogId + " " + ad[0].icpmOne), listener.calls);
    }
}
