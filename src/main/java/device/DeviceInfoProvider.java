package device;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describes the device for request headers.
 */
public class DeviceInfoProvider {
    /** JSON with brand, model, manufacturer, OS version and SDK level. */
    public static String getDeviceInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("sdkInt", Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info.toString();
    }
}
