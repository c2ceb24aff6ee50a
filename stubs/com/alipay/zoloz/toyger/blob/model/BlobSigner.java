package com.alipay.zoloz.toyger.blob.model;

import com.alipay.zoloz.toyger.blob.a.i;
import java.util.Map;

/**
 * Compile-only declaration of the eKYC vendor SDK's blob signer, absent from this source: only the
 * members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class BlobSigner extends i {
    public String type;
    public Map<String, String> extInfo;
}
