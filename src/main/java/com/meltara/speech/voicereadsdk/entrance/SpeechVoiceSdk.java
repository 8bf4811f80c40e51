package com.meltara.speech.voicereadsdk.entrance;

import android.content.Context;
import android.content.Intent;

import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import com.meltara.speech.landing.TiktokMallLandingActivity;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardAdResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppPermissionActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceClockLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceClockPopupWindowLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveAdActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoH5Activity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoStyle1Activity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoStyle2Activity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardMissionContinueActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardReservedActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupFuzzyLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupWhiteLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceSloganReadActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import api.ApiClient;
import app.http.ApiCallback;
import app.http.ApiError;
import app.speech.ToastUtils;
import network.AdRequestBody;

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
     * Asks the ad server for an ad of the given type for this slot and opens the voice page, which
     * opens the ad's landing page once its slogan is read; the listener hears of its show, close and reward.
     */
    public void showVoiceAd(Context context, AdSlot adSlot, String advertType, VoiceAdListener listener) {
        this.adSlot = adSlot;
        this.voiceAdListener = listener;
        ApiClient.Holder.INSTANCE.service.getAdDetail(AdRequestBody.build(Collections.singletonMap("advertType", advertType)))
                .enqueue(new ApiCallback<SingleAdDetailResult>() {
                    @Override
                    public void onSuccess(SingleAdDetailResult adDetail) {
                        Intent intent = new Intent(context, SpeechVoiceSloganReadActivity.class)
                                .putExtra("EXTRA_PAGE_COUNT", 1).putExtra("data", adDetail);
                        if (!(context instanceof android.app.Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }

                    @Override
                    public void onError(ApiError error) {
                        ToastUtils.show(error.message);
                    }
                });
    }

    /**
     * The landing page of an ad, which the voice page opens once the slogan is read, with the extras
     * it reads: chosen by the task data the ad carries, else by its advertType (the voice page itself
     * for an ad with no landing page of its own); the pages these open (web page, app info, guide, upload, mall list, success
     * page, strategy video, keep-experience) follow from their own code.
     */
    public static Intent pageOf(Context context, SingleAdDetailResult ad) {
        Intent intent = new Intent(context, SpeechVoiceSloganReadActivity.class).putExtra("EXTRA_PAGE_COUNT", 1);
        if (ad.advertGoods != null) {
            intent.setClass(context, TiktokMallLandingActivity.class);
        } else if (ad.advertLive != null) {
            intent.setClass(context, SpeechVoiceLiveAdActivity.class);
        } else if (ad.browse != null) {
            intent.setClass(context, SpeechVoiceBrowseWebViewActivity.class).putExtra("browse", ad.browse.toString());
        } else if (ad.interact != null) {
            intent.setClass(context, SpeechVoiceIntroduceWebViewActivity.class).putExtra("interact", ad.interact.toString());
        } else if (ad.permissions != null) {
            intent.setClass(context, SpeechVoiceAppPermissionActivity.class).putExtra("permissions", ad.permissions.toString());
        } else if (ad.missionInfo != null) {
            intent.setClass(context, SpeechVoiceMultipleRewardMissionContinueActivity.class).putExtra("mission_info", ad.missionInfo);
        } else if (ad.landingUrl != null) {
            intent.setClass(context, SpeechWebLocationActivity.class).putExtra("url", ad.landingUrl);
        } else if (ad.multipleRewardAd != null) {
            // The task holds the ad, which the page reads back from it.
            MultipleRewardAdResult multiple = ad.multipleRewardAd;
            ad.multipleRewardAd = null;
            multiple.adDetail = ad;
            intent.setClass(context, SpeechVoiceMultipleRewardLandingActivity.class).putExtra("EXTRA_MULTIPLE_REWARD", multiple);
        } else if (PAGES.containsKey(ad.advertType)) {
            // "isFinish": closing the app info page's panel closes the page.
            intent.setClass(context, PAGES.get(ad.advertType)).putExtra("isFinish", true);
        }
        return intent.putExtra("data", ad);
    }

    /** The pages of the ads that carry no task data of their own, by advertType. */
    private static final Map<String, Class<?>> PAGES = new HashMap<>();

    static {
        PAGES.put("5", SpeechVoiceLiveVideoStyle1Activity.class);
        PAGES.put("6", SpeechVoiceLiveVideoStyle2Activity.class);
        PAGES.put("7", SpeechVoiceLiveVideoH5Activity.class);
        PAGES.put("10", SpeechVoicePopupWhiteLandingActivity.class);
        PAGES.put("11", SpeechVoicePopupFuzzyLandingActivity.class);
        PAGES.put("12", SpeechVoiceClockLandingActivity.class);
        PAGES.put("13", SpeechVoiceClockPopupWindowLandingActivity.class);
        PAGES.put("14", SpeechVoiceMultipleRewardReservedActivity.class);
        PAGES.put("16", SpeechVoiceMultipleRewardSingleEnterActivity.class);
        PAGES.put("19", SpeechVoiceAppInfoActivity.class);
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
