package com.alipay.zoloz.toyger.blob.a;

/**
 * Compile-only declaration of the eKYC vendor SDK's blob signer base (obfuscated name), absent
 * from this source: only the members that the eKYC files use, and they do nothing; no present code
 * runs it.
 */
public class i {
}
