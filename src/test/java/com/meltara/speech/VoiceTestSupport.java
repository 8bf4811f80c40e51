package com.meltara.speech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceSloganReadActivity;

import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.speech.VoiceRecognizer;

/** Waits for the module's network answers, which arrive on the main looper, while the page clock runs; opens pages through the entry and the voice page; records the host callbacks. */
public class VoiceTestSupport {
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Shows an ad of the given type through the entry, which starts the voice page; answers the intent of the given
     * page: the voice page's, else the landing page's that the voice page starts once its slogan is read.
     */
    public static Intent showAd(String advertType, Class<?> page, VoiceAdListener listener) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SpeechVoiceSdk.getAdManger().showVoiceAd(app, new AdSlot("u1", "小明"), advertType, listener);
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(SpeechVoiceSloganReadActivity.class.getName(), started[0].getComponent().getClassName());
        return page == SpeechVoiceSloganReadActivity.class ? started[0]
                : read(Robolectric.buildActivity(SpeechVoiceSloganReadActivity.class, started[0]).setup().get(), page);
    }

    /** Reads the slogan on the voice page as the granted microphone hears it; answers the page it starts for its result, which must be of the given class. */
    public static Intent read(SpeechVoiceSloganReadActivity voice, Class<?> page) {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VoiceRecognizer.heard = voice.adDetail.adContent;
        voice.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{0});
        VoiceRecognizer.heard = null;
        shadowOf(voice).getNextStartedActivity();
        Intent started = shadowOf(voice).getNextStartedActivityForResult().intent;
        assertEquals(page.getName(), started.getComponent().getClassName());
        return started;
    }

    /** The page that the entry opens for an ad of the given type (a landing page: through the voice page). */
    public static <T extends Activity> T open(Class<T> page, String advertType, VoiceAdListener listener) throws InterruptedException {
        return Robolectric.buildActivity(page, showAd(advertType, page, listener)).setup().get();
    }

    public static class RecordingListener implements VoiceAdListener {
        public final List<String> calls = new ArrayList<>();

        @Override
        public void onAdShow() {
            calls.add("show");
        }

        @Override
        public void onAdClose() {
            calls.add("close");
        }

        @Override
        public void onRewardVerify(String logId, float icpm, int count, boolean multipleReward) {
            calls.add("reward " + logId + " " + icpm);
        }
    }
}
