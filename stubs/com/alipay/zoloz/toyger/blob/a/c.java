package com.alipay.zoloz.toyger.blob.a;

/**
 * Compile-only declaration of the eKYC vendor SDK's blob message (obfuscated name), absent from
 * this source: only the members that the eKYC files use, and they do nothing; no present code runs
 * it.
 */
public class c {
    public a_2 b;
    public i a;
}
