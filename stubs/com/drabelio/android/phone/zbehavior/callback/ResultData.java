package com.drabelio.android.phone.zbehavior.callback;

import com.alipay.mobile.security.bio.service.BioUploadResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Replacement for the eKYC vendor SDK's behaviour check result (absent from this source): what a
 * behaviour fragment dispatches, its result code, the eKYC server's answer to its upload (if any)
 * and extra info for the step's response.
 */
public class ResultData {
    public int resultCode;
    public BioUploadResult uploadResult;
    public Map<String, String> extInfo = new HashMap<>();
}
