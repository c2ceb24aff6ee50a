package com.alipay.mobile.security.bio.service.local.apsecurity;

import android.content.Context;
import android.content.SharedPreferences;

import com.alipay.zoloz.config.ZolozEnvironment;

import java.util.UUID;

/**
 * Plain stand-in for the eKYC vendor SDK's device-token service, whose device id comes from the
 * security SDK's native code (absent from this source): a random id made once per install and kept
 * in the app's preferences. Null until the SDK's environment has a context.
 */
public class ApSecurityService {
    private static final String KEY = "apdidToken";

    public static synchronized String getStaticApDidToken() {
        Context context = ZolozEnvironment.getInstance().getContext();
        if (context == null) {
            return null;
        }
        SharedPreferences preferences = context.getSharedPreferences("ap_security", Context.MODE_PRIVATE);
        String token = preferences.getString(KEY, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(KEY, token).apply();
        }
        return token;
    }

    public String getApDidToken() {
        return getStaticApDidToken();
    }
}
