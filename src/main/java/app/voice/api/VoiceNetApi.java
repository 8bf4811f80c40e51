/*
 * Sends logId as the only field of an AdRequestBody to the shared service's getOverPage. The call
 * is queued, and the result goes to the caller's callback.
 */
package app.voice.api;

import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;

import java.util.Collections;

import api.ApiClient;
import app.http.ApiCallback;
import network.AdRequestBody;

/**
 * Loads an ad's live room ("over page").
 */
public class VoiceNetApi {
    public void fetchOverPage(String logId, ApiCallback<OverPageResult> callback) {
        ApiClient.Holder.INSTANCE.service.getOverPage(AdRequestBody.build(Collections.singletonMap("logId", logId))).enqueue(callback);
    }
}
