package com.alipay.mobile.security.bio.service;

/**
 * Replacement for the eKYC vendor SDK's bio framework upload result (absent from this source): the
 * eKYC server's answer to an upload.
 */
public class BioUploadResult {
    public int productRetCode;
    public String subCode;
    public String subMsg;
}
