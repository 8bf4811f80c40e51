// Stand-in for MobSDK: records the policy grant and the context that ShareSDK's stand-in uses.
package com.mob;

import android.content.Context;

public final class MobSDK {
    public static boolean policyGranted;
    public static Context context;

    private MobSDK() {}

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }
}
