package com.meltara.speech.voicereadsdk.entrance;

import android.content.Context;
import android.content.Intent;

import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.Collections;

import api.ApiClient;
import app.http.ApiCallback;
import app.http.ApiError;
import app.speech.ToastUtils;
import network.RequestBuilder2;

/**
 * The module's entry: the host initialises it once, then shows voice ads with a slot and a listener.
 */
public class SpeechVoiceSdk {
    private static final SpeechVoiceSdk INSTANCE = new SpeechVoiceSdk();

    private Context context;
    private VoiceConfig voiceConfig;
    private VoiceAdListener voiceAdListener;
    private AdSlot adSlot;

    public static SpeechVoiceSdk getAdManger() {
        return INSTANCE;
    }

    public static void init(Context context, VoiceConfig voiceConfig) {
        INSTANCE.context = context.getApplicationContext();
        INSTANCE.voiceConfig = voiceConfig;
    }

    /**
     * Asks the ad server for an ad of the given type for this slot and opens its landing page;
     * the listener hears of its show, close and reward.
     */
    public void showVoiceAd(Context context, AdSlot adSlot, String advertType, VoiceAdListener listener) {
        this.adSlot = adSlot;
        this.voiceAdListener = listener;
        ApiClient.Holder.INSTANCE.service.getAdDetail(RequestBuilder2.build(Collections.singletonMap("advertType", advertType)))
                .enqueue(new ApiCallback<SingleAdDetailResult>() {
                    @Override
                    public void onSuccess(SingleAdDetailResult adDetail) {
                        if (adDetail.advertGoods != null) {
                            Intent intent = new Intent().setClassName(context, "com.meltara.speech.landing.TiktokMallLandingActivity").putExtra("data", adDetail);
                            if (!(context instanceof android.app.Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        ToastUtils.show(error.message);
                    }
                });
    }

    public Context getContext() {
        return context;
    }

    public VoiceConfig getVoiceConfig() {
        return voiceConfig;
    }

    public VoiceAdListener getVoiceAdListener() {
        return voiceAdListener;
    }

    public AdSlot getAdSlot() {
        return adSlot;
    }
}
