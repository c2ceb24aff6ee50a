package com.alipay.edge.face;

/**
 * Compile-only declaration of the eKYC vendor SDK's edge security error, absent from this source:
 * only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class EdgeException extends Exception {
    public int getErrorCode() {
        return 0;
    }
}
