/*
 * Each method builds a map of named fields, wraps it with AdRequestBody.build and queues the call
 * asynchronously on the shared ApiClient service. The two reports send their data without
 * returning anything to the caller. The landing fetch hands its response to the caller's callback.
 */
package app.voice.api;

import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.LandingSuccess;

import java.util.HashMap;
import java.util.Map;

import api.ApiClient;
import app.http.ApiCallback;
import app.http.EmptyCallback;
import network.AdRequestBody;

/**
 * Tells the ad server what the user saw and opened on the landing pages.
 */
public class EventReporter {
    public static void reportAppInfo(BaseAppInfo appInfo) {
        Map<String, Object> params = new HashMap<>();
        params.put("adId", appInfo.adId);
        params.put("logId", appInfo.logId);
        params.put("tagId", appInfo.tagId);
        params.put("fromPage", appInfo.fromPage);
        // EmptyCallback is passed, so reportAppInfo's caller never sees the response.
        ApiClient.Holder.INSTANCE.service.reportAppInfo(AdRequestBody.build(params)).enqueue(new EmptyCallback<>());
    }

    public static void reportTagView(String logId, String tagId) {
        Map<String, Object> params = new HashMap<>();
        params.put("logId", logId);
        params.put("tagId", tagId);
        ApiClient.Holder.INSTANCE.service.reportTagView(AdRequestBody.build(params)).enqueue(new EmptyCallback<>());
    }

    public static void fetchLanding(String logId, ApiCallback<LandingSuccess> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("logId", logId);
        // Only logId is sent. Unlike the reports, the caller's callback receives the landing
        // response.
        ApiClient.Holder.INSTANCE.service.getLanding(AdRequestBody.build(params)).enqueue(callback);
    }
}
