package com.alipay.alipaysecuritysdk.modules.x;

import android.content.Context;

/**
 * Compile-only declaration of the eKYC vendor SDK's security module soft-TEE context holder
 * (obfuscated name), absent from this source: only the members that the eKYC files use, and they
 * do nothing; no present code runs it.
 */
public final class dr {
    public Context a;

    public static dr a() {
        return null;
    }
}
