package report;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import api.ApiClient;
import app.http.ApiCallback;
import app.http.EmptyCallback;
import network.AdRequestBody;

/**
 * Tells the ad server that an experience task ended, with the page's report data, and closes the page.
 */
public class ExperienceReporter {
    public static class Holder {
        public static final ExperienceReporter INSTANCE = new ExperienceReporter();
    }

    public void reportFinish(Activity activity, String tagId, Object reportData, ApiCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("tagId", tagId);
        params.put("reportData", reportData);
        ApiClient.Holder.INSTANCE.service.reportExperienceFinish(AdRequestBody.build(params))
                .enqueue(callback != null ? callback : new EmptyCallback<>());
        activity.finish();
    }
}
