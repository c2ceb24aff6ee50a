package com.alipay.zoloz.zface.util;

/**
 * Compile-only declaration of the eKYC vendor SDK's main-thread helper, absent from this source:
 * only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public final class MainThreadUtils {
    public static void runOnMainThread(Runnable task) {
    }
}
