package com.alipay.blueshield;

/**
 * The eKYC vendor SDK's trusted-terminal error, absent from this source: it carries the failing
 * code in its message.
 */
public class TrustedException extends Exception {
    public TrustedException(int errorCode) {
        super("trusted terminal error " + errorCode);
    }
}
