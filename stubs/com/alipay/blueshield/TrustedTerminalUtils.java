package com.alipay.blueshield;

/**
 * The eKYC vendor SDK's trusted-terminal report sampling, absent from this source: every failed
 * initialisation is reported, no success is.
 */
public final class TrustedTerminalUtils {
    public static boolean shouldSample(int errorCode) {
        return errorCode != 0;
    }
}
