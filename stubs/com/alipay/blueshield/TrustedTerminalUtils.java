package com.alipay.blueshield;

/**
 * Compile-only declaration of the eKYC vendor SDK's trusted-terminal report sampling, absent from
 * this source: only the members that the eKYC files use, and they do nothing; no present code runs
 * it.
 */
public final class TrustedTerminalUtils {
    public static boolean shouldSample(int errorCode) {
        return false;
    }
}
