package com.meltara.speech;

import static com.meltara.speech.VoiceTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.meltara.speech.download.AdInstallTracker;
import com.meltara.speech.landing.BaseVoiceActivity;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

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

import api.ApiClient;
import app.http.ApiCallback;
import app.speech.ActivityStack;
import app.voice.api.EventReporter;
import network.RequestBuilder2;
import stubs.voicead.VoiceAdServer;

/** The voice page base as a host shows it: show and close callbacks, retry-install reminder, microphone result. */
@RunWith(RobolectricTestRunner.class)
public class VoicePageTest {
    /** The page the voice-reading screens build on, with an empty layout. */
    public static class VoicePage extends BaseVoiceActivity {
        @Override public int getLayoutId() { return R.layout.xlx_voice_dialog_loading; }
        @Override public void initViews() {}
        @Override public void initListeners() {}
        @Override public void initData() {}
        @Override public void initParams() {}
    }

    private final VoiceAdServer server = new VoiceAdServer();
    private final VoiceTestSupport.RecordingListener listener = new VoiceTestSupport.RecordingListener();
    private SingleAdDetailResult ad;

    @Before
    public void setUp() throws Exception {
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        SpeechVoiceSdk.init(app, new VoiceConfig(true));
        SpeechVoiceSdk.getAdManger().showVoiceAd(app, new AdSlot("u1", "小明"), "1", listener);
        SingleAdDetailResult[] got = new SingleAdDetailResult[1];
        ApiClient.Holder.INSTANCE.service.getAdDetail(RequestBuilder2.build(null)).enqueue(new ApiCallback<SingleAdDetailResult>() {
            @Override
            public void onSuccess(SingleAdDetailResult data) {
                got[0] = data;
            }
        });
        await(() -> got[0] != null);
        ad = got[0];
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ActivityController<VoicePage> open(int pageCount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoicePage.class)
                .putExtra("data", ad).putExtra("EXTRA_PAGE_COUNT", pageCount);
        return Robolectric.buildActivity(VoicePage.class, intent).setup();
    }

    @Test
    public void pageShowsThenCloseAllFinishesItAndNotifiesHostOnce() throws Exception {
        ActivityController<VoicePage> page = open(2);
        assertEquals("show", listener.calls.get(0));
        await(() -> page.get().pageConfig != null);
        assertEquals(1, page.get().pageTracker.configHolder.pageConfig.isShowSlideGuide());

        ActivityStack.Holder.INSTANCE.closeAll();
        assertTrue(page.get().isFinishing());
        assertEquals(1, listener.calls.stream().filter("close"::equals).count());
        await(() -> server.events.contains("ad_close_monitor"));
        assertTrue(server.events.contains("ad_close_monitor"));
    }

    @Test
    public void downloadedButNotInstalledAppIsRemindedOnFirstPage() throws Exception {
        BaseAppInfo info = BaseAppInfo.createFromSingleAdDetail(ad);
        EventReporter.reportAppInfo(info);
        AdInstallTracker tracker = AdInstallTracker.getInstance(RuntimeEnvironment.getApplication(),
                ad.adId.substring(2), ad.logId, ad.packageName);
        try (FileOutputStream out = new FileOutputStream(tracker.apkFile)) {
            out.write(1);
        }
        await(() -> !server.lastAppInfoLogId.isEmpty());
        open(1);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.xlx_voice_tv_retry_tips)).getText().toString().contains(ad.adName));
        tracker.apkFile.delete();
    }

    @Test
    public void microphoneResultIsReportedAndDenialOpensSettingsDialog() throws Exception {
        ActivityController<VoicePage> page = open(2);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        page.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{0});
        await(() -> !server.voiceAuthStatus.isEmpty());
        assertEquals(Integer.valueOf(1), server.voiceAuthStatus.values().iterator().next());

        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        page.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{-1});
        await(() -> server.voiceAuthStatus.containsValue(0));
        assertEquals(Integer.valueOf(0), server.voiceAuthStatus.values().iterator().next());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
