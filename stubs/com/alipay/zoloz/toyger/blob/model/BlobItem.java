package com.alipay.zoloz.toyger.blob.model;

import com.alipay.zoloz.toyger.blob.a.b;

/**
 * Replacement for the eKYC vendor SDK's blob item (absent from this source): one named piece of an
 * upload, of its step's type.
 */
public class BlobItem extends b {
    public String type;
    public byte[] content;
    public String name;
}
