/*
 * Builds the JSON body for ad-server calls from the device id, the ad slot's user id, the saved
 * speech token and the SDK version code, merges in the caller's map and serializes it with Gson.
 */
package network;

import com.google.gson.Gson;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.constant.SDKConstant;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

import java.util.HashMap;
import java.util.Map;

import app.speech.DeviceInfoUtils;
import app.speech.SdkPrefs;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The JSON body of every ad-server request: the caller's fields plus who asks (device, user, token).
 */
public class AdRequestBody {
    public static RequestBody build(Map<String, ?> params) {
        Map<String, Object> body = new HashMap<>();
        SpeechVoiceSdk sdk = SpeechVoiceSdk.getAdManger();
        body.put("deviceId", DeviceInfoUtils.getDeviceId(sdk.getContext()));
        AdSlot adSlot = sdk.getAdSlot();
        // Without an ad slot the user id is sent as an empty string rather than left out.
        body.put("userId", adSlot != null ? adSlot.getUserId() : "");
        body.put("token", SdkPrefs.getSpeechToken());
        body.put("versionCode", SDKConstant.SDK_VERSION_CODE);
        // Caller params go in last, so a key such as token in params replaces the value set above;
        // a null map adds nothing.
        if (params != null) {
            body.putAll(params);
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(body));
    }
}
