/*
 * Exposes one integer constant, SDK_VERSION_CODE, fixed at 1.
 */
package com.meltara.speech.voicereadsdk.constant;

public class SDKConstant {
    public static final int SDK_VERSION_CODE = 1;
}
