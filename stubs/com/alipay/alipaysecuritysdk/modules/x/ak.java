package com.alipay.alipaysecuritysdk.modules.x;

import android.content.Context;

/**
 * Stand-in for the eKYC vendor SDK's security module context holder (obfuscated name), absent from
 * this source: one instance, set up once it holds a context.
 */
public final class ak {
    private static final ak INSTANCE = new ak();

    public Context a;

    public static ak a() {
        return INSTANCE;
    }

    public boolean b() {
        return a != null;
    }
}
