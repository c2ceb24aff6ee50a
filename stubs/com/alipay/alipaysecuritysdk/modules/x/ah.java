package com.alipay.alipaysecuritysdk.modules.x;

/**
 * Compile-only declaration of the eKYC vendor SDK's security module logger (obfuscated name),
 * absent from this source: only the members that the eKYC files use, and they do nothing; no
 * present code runs it.
 */
public final class ah {
    public static void c(String tag, String msg) {
    }

    public static void b(String tag, String msg, Throwable error) {
    }
}
