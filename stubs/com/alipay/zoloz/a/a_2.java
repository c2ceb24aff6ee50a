package com.alipay.zoloz.a;

/**
 * Compile-only declaration of the eKYC vendor SDK's app settings holder (obfuscated name), absent
 * from this source: only the members that the eKYC files use, and they do nothing; no present code
 * runs it.
 */
public class a_2 {
    public static a_2 a() {
        return null;
    }

    public String d() {
        return null;
    }
}
