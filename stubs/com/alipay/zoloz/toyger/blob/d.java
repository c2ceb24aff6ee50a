package com.alipay.zoloz.toyger.blob;

/**
 * Compile-only declaration of the eKYC vendor SDK's blob key holder (obfuscated name), absent from
 * this source: only the members that the eKYC files use, and they do nothing; no present code runs
 * it.
 */
public class d {
    public d(String base64Key) {
    }

    public byte[] a() {
        return null;
    }
}
