package com.alipay.mobile.security.bio.workspace;

import java.util.Map;

/**
 * Compile-only declaration of the eKYC vendor SDK's bio framework activity result, absent from
 * this source: only the members that the eKYC files use, with empty bodies; no present code runs
 * it.
 */
public class BioFragmentResponse {
    public boolean isSucess;
    public int suggest;
    public String resultMessage;
    public Map<String, String> ext;
    public int errorCode;
    public String token;
    public String subCode;
    public String subMsg;
}
