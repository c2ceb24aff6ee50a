package com.alipay.alipaysecuritysdk.modules.x;

/**
 * Compile-only declaration of the eKYC vendor SDK's security module SCP setup (obfuscated name),
 * absent from this source: only the members that the eKYC files use, and they do nothing; no
 * present code runs it.
 */
public final class bj {
    public static int a() {
        return 0;
    }
}
