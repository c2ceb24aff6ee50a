package com.alipay.mobile.security.bio.api;

import java.util.Map;

/**
 * Compile-only declaration of the eKYC vendor SDK's bio framework response, absent from this
 * source: only the members that the eKYC files use, with empty bodies; no present code runs it.
 */
public class BioResponse {
    public String subCode;
    public String subMsg;

    public void setSuccess(boolean success) {
    }

    public void setToken(String token) {
    }

    public void setResultMessage(String message) {
    }

    public void setResult(int result) {
    }

    public void setTag(String tag) {
    }

    public void setExt(Map<String, String> ext) {
    }
}
