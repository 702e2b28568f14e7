/*
 * Stand-in for Umeng push's device registration (SDK not served by any Maven registry); not the
 * real library. The device token is a random 44-character hex string made once per installation
 * and kept in the app's SharedPreferences file "umeng_stub".
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public final class UmengRegistrar {

    private static final String PREFS = "umeng_stub";
    private static final String KEY_DEVICE_TOKEN = "device_token";

    private UmengRegistrar() {
    }

    /**
     * This device's push token; the same value on every call until the app's data is cleared.
     */
    public static synchronized String getRegistrationId(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_DEVICE_TOKEN, null);
        if (token == null || token.isEmpty()) {
            byte[] bytes = new byte[22];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            token = hex.toString();
            prefs.edit().putString(KEY_DEVICE_TOKEN, token).commit();
        }
        return token;
    }
}
