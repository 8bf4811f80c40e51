// Stand-in for ShareSDK: hands out platforms by name and keeps the developer info set for each.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public final class ShareSDK {
    private static final Map<String, HashMap<String, Object>> DEV_INFO = new HashMap<>();

    private ShareSDK() {}

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    /** Sets a platform's developer info. */
    public static void setPlatformDevInfo(String name, HashMap<String, Object> info) {
        DEV_INFO.put(name, new HashMap<>(info));
    }

    static Map<String, Object> devInfo(String name) {
        HashMap<String, Object> info = DEV_INFO.get(name);
        return info == null ? new HashMap<>() : info;
    }
}
