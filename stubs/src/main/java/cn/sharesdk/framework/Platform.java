// Stand-in for ShareSDK: a sign-in platform; authorisation completes at once with an identity built
// from the platform name and the app id registered for it.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;

    public static class PlatformDb {
        private final Map<String, String> values = new HashMap<>();

        public String get(String key) {
            return values.get(key);
        }

        public void put(String key, String value) {
            values.put(key, value);
        }

        public String getToken() {
            return values.get("token");
        }

        public String getUserId() {
            return values.get("userID");
        }
    }

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Starts authorisation: the stand-in signs in at once and reports the identity. */
    public void authorize() {
        Object appId = ShareSDK.devInfo(name).get("AppId");
        String base = name + ":" + (appId == null ? "app" : appId);
        String openId = "oid" + Integer.toHexString(base.hashCode());
        db.put("userID", openId);
        db.put("token", "tk" + Integer.toHexString((base + ":token").hashCode()));
        HashMap<String, Object> res = new HashMap<>();
        res.put("openid", openId);
        if (listener != null) listener.onComplete(this, ACTION_AUTHORIZING, res);
    }
}
