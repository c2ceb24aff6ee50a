package com.alipay.zoloz.toyger.blob.model;

import com.alipay.zoloz.toyger.blob.a.b;

/**
 * Compile-only declaration of the eKYC vendor SDK's blob item, absent from this source: only the
 * members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class BlobItem extends b {
    public String type;
    public byte[] content;
    public String name;
}
