package com.meltara.speech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;

import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Waits for the module's network answers, which arrive on the main looper, while the page clock runs; opens pages through the entry; records the host callbacks. */
public class VoiceTestSupport {
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows an ad of the given type through the entry; answers the page it starts, which must be of the given class. */
    public static Intent showAd(String advertType, Class<?> page, VoiceAdListener listener) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        SpeechVoiceSdk.getAdManger().showVoiceAd(app, new AdSlot("u1", "小明"), advertType, listener);
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(page.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** The page that the entry opens for an ad of the given type. */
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
