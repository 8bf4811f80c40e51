// Stand-in for the aylces iwalk anti-fraud SDK: signs an action parameter with the app's package name (SHA-256, hex).
package com.aylces.iwalk;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CesCore {
    private final String packageName;

    private CesCore(Context context) {
        packageName = context.getPackageName();
    }

    public static CesCore a(Context context) {
        return new CesCore(context);
    }

    public String Ckwork(String param) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((packageName + ":" + param).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
