package com.alipay.zoloz.a;

import com.alipay.zoloz.config.ZolozEnvironment;

/**
 * Replacement for the eKYC vendor SDK's app settings holder (obfuscated name, absent from this
 * source): d() is the app id, the app's package name.
 */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    public String d() {
        return ZolozEnvironment.getInstance().getContext() == null ? null : ZolozEnvironment.getInstance().getContext().getPackageName();
    }
}
