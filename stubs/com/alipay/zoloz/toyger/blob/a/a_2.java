package com.alipay.zoloz.toyger.blob.a;

import java.util.List;

/**
 * Compile-only declaration of the eKYC vendor SDK's blob envelope (obfuscated name), absent from
 * this source: only the members that the eKYC files use, and they do nothing; no present code runs
 * it.
 */
public class a_2 {
    public List b;
    public String a;
}
