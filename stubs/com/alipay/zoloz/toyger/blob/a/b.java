package com.alipay.zoloz.toyger.blob.a;

/**
 * Replacement for the eKYC vendor SDK's blob item base (obfuscated name, absent from this source).
 */
public class b {
}
