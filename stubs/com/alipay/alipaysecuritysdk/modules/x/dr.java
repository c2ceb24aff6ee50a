package com.alipay.alipaysecuritysdk.modules.x;

import android.content.Context;

/**
 * Stand-in for the eKYC vendor SDK's security module soft-TEE context holder (obfuscated name),
 * absent from this source: one instance that holds the context.
 */
public final class dr {
    private static final dr INSTANCE = new dr();

    public Context a;

    public static dr a() {
        return INSTANCE;
    }
}
