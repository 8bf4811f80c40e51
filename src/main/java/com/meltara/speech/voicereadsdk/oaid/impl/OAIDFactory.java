/*
 * Finds the device's OAID by binding a maker-specific id service chosen from Build.MANUFACTURER
 * and reading the id through the matching binder stub. doGet builds the bind intent and binds. It
 * then reports through the IGetter one of three results: the id, an error for an empty id or a
 * failing call, or an error when binding fails. The connection unbinds itself after one read, so
 * each doGet call makes its own bind.
 */
package com.meltara.speech.voicereadsdk.oaid.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.oaid.IGetter;

import java.security.MessageDigest;
import java.util.Locale;

import deviceid.aidl.DeviceIdService;
import oaid.OaidInterface;
import openid.aidl.OpenIdService;

/**
 * Reads the OAID from the device maker's id service, bound through the binder interfaces of the
 * oaid, openid and deviceid packages; a device without such a service reports an error.
 */
public class OAIDFactory {
    public final Context context;

    private OAIDFactory(Context context) {
        // Keeps the application context so that binding does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public static OAIDFactory create(Context context) {
        return new OAIDFactory(context);
    }

    public void doGet(IGetter getter) {
        // Upper-casing with Locale.ROOT keeps the contains checks independent of the user's
        // locale; a null manufacturer becomes empty and falls through to the generic service.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase(Locale.ROOT);
        Intent intent = new Intent();
        // The first maker gets an explicit component. The second group also gets an action. Every
        // other device targets a generic id service, which is also told the caller's package name.
        if (maker.contains("SAMSUNG")) {
            intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
        } else if (maker.contains("OPPO") || maker.contains("ONEPLUS") || maker.contains("REALME")) {
            intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
            intent.setClassName("com.heytap.openid", "com.heytap.openid.IdentifyService");
        } else {
            intent.setAction("com.bun.msa.action.bindto.service");
            intent.setClassName("com.mdid.msa", "com.mdid.msa.service.MsaIdService");
            intent.putExtra("com.bun.msa.param.pkgname", context.getPackageName());
        }
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    String oaid;
                    // The same maker test, or the action prefix set above, picks the binder stub
                    // that matches the service that was bound.
                    if (maker.contains("SAMSUNG")) {
                        oaid = new DeviceIdService.DeviceIdStub.DeviceIdProxy(service).getDeviceId();
                    } else if (intent.getAction() != null && intent.getAction().startsWith("action.com.heytap")) {
                        // This service also takes the caller's package and the hash of its signing
                        // certificate.
                        oaid = OpenIdService.OpenIdStub.asInterface(service).getSerID(context.getPackageName(), signature(), "OUID");
                    } else {
                        oaid = OaidInterface.OaidStub.asInterface(service).getOAID();
                    }
                    // TextUtils.isEmpty treats null and "" alike, and both are reported as an
                    // error rather than as an id.
                    if (TextUtils.isEmpty(oaid)) {
                        getter.onOAIDGetError(new IllegalStateException("empty OAID"));
                    } else {
                        getter.onOAIDGetComplete(oaid);
                    }
                } catch (Exception e) {
                    // Covers remote call failures and failures in signature(), such as missing
                    // package info.
                    getter.onOAIDGetError(e);
                } finally {
                    // Unbinding in finally releases the service after one read, whatever the
                    // outcome.
                    context.unbindService(this);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        boolean bound;
        try {
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            bound = false;
        }
        // false means there is no such service to bind, so the caller gets an error naming the
        // maker string; on true the answer arrives later through onServiceConnected.
        if (!bound) {
            getter.onOAIDGetError(new UnsupportedOperationException("no OAID service on " + maker));
        }
    }

    private String signature() throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        // SHA-1 over the encoded bytes of the first signing certificate.
        byte[] digest = MessageDigest.getInstance("SHA1").digest(info.signatures[0].toByteArray());
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // Each byte becomes two lowercase hex digits, e.g. 0x0a gives "0a", so the 20-byte
            // digest yields 40 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
