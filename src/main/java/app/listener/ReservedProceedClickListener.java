/*
 * Debounced proceed click on the reserved page. When not yet reserved, it sends an asynchronous
 * reserveTag request with the ad's tagId. It then logs the click and calls proceed(0) without
 * waiting for the response.
 */
package app.listener;

import android.view.View;

import app.http.ApiCallback;
import network.AdRequestBody;
import app.analytics.Analytics;
import api.ApiClient;
import app.speech.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardReservedActivity;

import java.util.HashMap;

public class ReservedProceedClickListener extends DebouncedClickListener {
    public final SpeechVoiceMultipleRewardReservedActivity activity;
    public ReservedProceedClickListener(
        SpeechVoiceMultipleRewardReservedActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDebouncedClick(View v) {
        if (!this.activity.reserved) {
            ApiClient apiClient = ApiClient.Holder.INSTANCE;
            String tagId = this.activity.adDetail.getTagId();
            HashMap map = new HashMap<>();
            map.put("tagId", tagId);
            // reserved turns true only through setReserved in the success callback, so until a
            // reply arrives each click sends the request again.
            apiClient.service.reserveTag(AdRequestBody.build(map)).enqueue(
                new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        SpeechVoiceMultipleRewardReservedActivity.setReserved(
                            ReservedProceedClickListener.this.activity, true);
                    }
                });
        }
        Analytics.track("preserve_proceed_click");
        this.activity.proceed(0);
    }
}
