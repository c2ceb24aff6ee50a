package com.drabelio.android.phone.zbehavior.callback;

import com.alipay.mobile.security.bio.service.BioUploadResult;
import java.util.Map;

/**
 * Compile-only declaration of the eKYC vendor SDK's behaviour check result, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class ResultData {
    public int resultCode;
    public BioUploadResult uploadResult;
    public Map<String, String> extInfo;
}
