// Stand-in for the Pangle ad SDK: the init settings.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public String appId;
    public String appName;
    public boolean debug;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder debug(boolean debug) { config.debug = debug; return this; }

        public Builder appId(String appId) { config.appId = appId; return this; }

        public Builder appName(String appName) { config.appName = appName; return this; }

        /**
         * The title bar theme, notification and download network settings are ignored here, unlike
         * Pangle's builder, which stores them.
         */
        public Builder titleBarTheme(int theme) { return this; }

        public Builder allowShowNotify(boolean allow) { return this; }

        public Builder directDownloadNetworkType(int... types) { return this; }

        public TTAdConfig build() { return config; }
    }
}
