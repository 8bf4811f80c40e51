// Stand-in for the Pangle ad SDK: the manager handed out after start.
package com.bytedance.sdk.openadsdk;

public class TTAdManager {
    TTAdManager() {
    }
}
