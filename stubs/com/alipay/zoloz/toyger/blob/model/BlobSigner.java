package com.alipay.zoloz.toyger.blob.model;

import com.alipay.zoloz.toyger.blob.a.i;
import java.util.Map;

/**
 * Replacement for the eKYC vendor SDK's blob signer (absent from this source): the step type of an
 * upload and its extra info.
 */
public class BlobSigner extends i {
    public String type;
    public Map<String, String> extInfo;
}
