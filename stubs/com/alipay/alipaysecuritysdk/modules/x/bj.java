package com.alipay.alipaysecuritysdk.modules.x;

/**
 * Stand-in for the eKYC vendor SDK's security module SCP setup (obfuscated name), whose work is
 * native code absent from this source: it succeeds with code 0.
 */
public final class bj {
    public static int a() {
        return 0;
    }
}
