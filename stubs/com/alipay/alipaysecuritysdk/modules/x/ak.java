package com.alipay.alipaysecuritysdk.modules.x;

import android.content.Context;

/**
 * Compile-only declaration of the eKYC vendor SDK's security module context holder (obfuscated
 * name), absent from this source: only the members that the eKYC files use, and they do nothing;
 * no present code runs it.
 */
public final class ak {
    public Context a;

    public static ak a() {
        return null;
    }

    public boolean b() {
        return false;
    }
}
