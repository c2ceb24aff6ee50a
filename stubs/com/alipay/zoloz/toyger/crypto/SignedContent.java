package com.alipay.zoloz.toyger.crypto;

/**
 * Compile-only declaration of the eKYC vendor SDK's signed upload content, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class SignedContent {
    public byte[] content;
    public byte[] signature;

    public SignedContent(byte[] blob, byte[] key, boolean utf8) {
    }
}
