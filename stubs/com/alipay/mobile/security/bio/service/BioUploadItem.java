package com.alipay.mobile.security.bio.service;

/**
 * Compile-only declaration of the eKYC vendor SDK's bio framework upload item, absent from this
 * source: only the members that the eKYC files use, with empty bodies; no present code runs it.
 */
public class BioUploadItem {
    public byte[] content;
    public String bisToken;
    public byte[] contentSig;
    public boolean isNeedSendResponse;
}
