package com.meltara.speech.voicereadsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.download.AdInstallTracker;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoStyle2Activity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppPermissionActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import app.listener.SpeechWebChromeClient;
import app.speech.AdNavigator;
import app.listener.SpeechWebViewClient;
import app.listener.SpeechWebViewClient2;

/** Host pages whose jobs need no server. */
@RunWith(RobolectricTestRunner.class)
public class LocalHostPagesTest {
    @Before
    public void setUp() {
        SpeechVoiceSdk.init(RuntimeEnvironment.getApplication(), new VoiceConfig(false));
    }

    @Test
    public void permissionPageListsPermissionsAndGoesBack() {
        SingleAdDetailResult ad = new SingleAdDetailResult();
        ad.adName = "示例应用";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeechVoiceAppPermissionActivity.class).putExtra("data", ad)
                .putExtra("permissions", "[{\"name\":\"相机\",\"desc\":\"拍照上传头像\"},{\"name\":\"存储\",\"desc\":\"保存图片\"}]");
        SpeechVoiceAppPermissionActivity page = Robolectric.buildActivity(SpeechVoiceAppPermissionActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.xlx_voice_rv_permission);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        assertEquals("拍照上传头像", ((TextView) list.getChildAt(0).findViewById(R.id.xlx_voice_tv_permission_introduce)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.xlx_voice_iv_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void appInfoRouteOpensPanelWhoseCloseHidesItAndEndsThePage() {
        SingleAdDetailResult ad = new SingleAdDetailResult();
        ad.adId = "ad7";
        ad.logId = "log7";
        ad.adName = "示例应用";
        ad.packageName = "com.example.info";
        OverPageResult result = new OverPageResult();
        result.advertAppInfo = new AdvertAppInfo();
        result.advertAppInfo.hasAdvertAppInfo = true;
        result.advertAppInfo.adAppInfoShowType = "h5";
        Activity landing = Robolectric.buildActivity(Activity.class).setup().get();
        AdNavigator.startDownload(landing, AdInstallTracker.getInstance(landing, ad.adId, ad.logId, ad.packageName), result, ad);
        Intent started = shadowOf(landing).getNextStartedActivity();
        assertEquals(SpeechVoiceAppInfoStyle2Activity.class.getName(), started.getComponent().getClassName());

        SpeechVoiceAppInfoStyle2Activity page = Robolectric.buildActivity(SpeechVoiceAppInfoStyle2Activity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(R.id.xlx_voice_iv_close).performClick();
        assertEquals(View.INVISIBLE, page.gestureView.getVisibility());
        assertTrue(page.gestureDisposable.isDisposed());
        assertTrue(page.isFinishing());
    }

    @Test
    public void webPageSendsRefererAndTakesPageTitle() {
        SingleAdDetailResult ad = new SingleAdDetailResult();
        SpeechWebViewActivity.d(RuntimeEnvironment.getApplication(), "https://shop.example/a", ad, "", "https://shop.example/", true);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SpeechWebViewActivity page = Robolectric.buildActivity(SpeechWebViewActivity.class, started).setup().get();
        WebView webView = page.webView;
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("https://shop.example/a", shadow.getLastLoadedUrl());

        assertTrue(new SpeechWebViewClient(page).shouldOverrideUrlLoading(webView, "https://wx.tenpay.com/pay?id=1"));
        assertEquals("https://shop.example/", shadow.getLastAdditionalHttpHeaders().get("Referer"));
        new SpeechWebChromeClient(page).onReceivedTitle(webView, "收银台");
        assertEquals("收银台", page.titleBar.getTitle().toString());
    }

    @Test
    public void h5LandingOverridesLinksAndReportsDownloadToPage() {
        SingleAdDetailResult ad = new SingleAdDetailResult();
        ad.adName = "示例应用";
        ad.packageName = "com.example.h5";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeechWebLocationActivity.class).putExtra("data", ad).putExtra("url", "https://h5.example/landing");
        SpeechWebLocationActivity page = Robolectric.buildActivity(SpeechWebLocationActivity.class, intent).setup().get();
        ShadowWebView shadow = shadowOf(page.webView);
        assertTrue(new SpeechWebViewClient2(page).shouldOverrideUrlLoading(page.webView, "https://h5.example/next"));
        assertEquals("https://h5.example/next", shadow.getLastLoadedUrl());
        assertEquals("https://h5.example/landing", shadow.getLastAdditionalHttpHeaders().get("Referer"));

        page.downloader.callback.onProgress(40);
        assertEquals("download_result({\"adName\":\"示例应用\",\"packageName\":\"com.example.h5\",\"progress\":\"40\",\"done\":false})", shadow.getLastEvaluatedJavascript());
        page.downloader.callback.onInstalled("com.example.h5");
        assertEquals("install_result(\"com.example.h5\")", shadow.getLastEvaluatedJavascript());
    }
}
