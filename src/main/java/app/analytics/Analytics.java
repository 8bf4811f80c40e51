package app.analytics;

import java.util.HashMap;
import java.util.Map;

import api.ApiClient;
import app.http.EmptyCallback;
import network.AdRequestBody;

/**
 * The module's event logger: each event goes to the ad server with its parameters.
 */
public class Analytics {
    public static void track(String event) {
        trackWithParams(event, null);
    }

    public static void trackWithParams(String event, Map<String, ?> params) {
        Map<String, Object> body = new HashMap<>();
        body.put("event", event);
        body.put("params", params);
        ApiClient.Holder.INSTANCE.service.reportEvent(AdRequestBody.build(body)).enqueue(new EmptyCallback<>());
    }
}
