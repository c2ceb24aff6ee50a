package com.alipay.mobile.security.bio.service;

/**
 * Compile-only declaration of the eKYC vendor SDK's bio framework upload result, absent from this
 * source: only the members that the eKYC files use, with empty bodies; no present code runs it.
 */
public class BioUploadResult {
    public int productRetCode;
    public String subCode;
    public String subMsg;
}
