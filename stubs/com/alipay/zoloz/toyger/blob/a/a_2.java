package com.alipay.zoloz.toyger.blob.a;

import java.util.List;

/**
 * Replacement for the eKYC vendor SDK's blob envelope (obfuscated name, absent from this source):
 * the format version and the items.
 */
public class a_2 {
    public List b;
    public String a;
}
