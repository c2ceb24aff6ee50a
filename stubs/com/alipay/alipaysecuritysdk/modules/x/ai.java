package com.alipay.alipaysecuritysdk.modules.x;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the eKYC vendor SDK's security module reporter (obfuscated name), absent from this
 * source (it sends to the vendor's servers): it writes each report to Logcat under the module's
 * name.
 */
public final class ai {
    public static void c(String module, String action, String code, Map<String, String> data) {
        Log.i(module, action + " " + code + " " + data);
    }
}
