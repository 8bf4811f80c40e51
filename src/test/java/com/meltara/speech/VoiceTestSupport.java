package com.meltara.speech;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;

import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import api.ApiClient;
import app.http.ApiCallback;
import network.RequestBuilder2;

/** Waits for the module's network answers, which arrive on the main looper, while the page clock runs; records the host callbacks. */
public class VoiceTestSupport {
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An ad of the given type from the ad server stand-in. */
    public static SingleAdDetailResult fetchAd(String advertType) throws InterruptedException {
        SingleAdDetailResult[] got = new SingleAdDetailResult[1];
        ApiClient.Holder.INSTANCE.service.getAdDetail(RequestBuilder2.build(Collections.singletonMap("advertType", advertType)))
                .enqueue(new ApiCallback<SingleAdDetailResult>() {
                    @Override
                    public void onSuccess(SingleAdDetailResult data) {
                        got[0] = data;
                    }
                });
        await(() -> got[0] != null);
        return got[0];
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
