package com.alipay.zoloz.toyger.blob.a;

/**
 * Replacement for the eKYC vendor SDK's blob message (obfuscated name, absent from this source):
 * the envelope and its signer.
 */
public class c {
    public a_2 b;
    public i a;
}
