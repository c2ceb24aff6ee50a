package com.alipay.mobile.security.bio.service;

/**
 * Replacement for the eKYC vendor SDK's bio framework upload item (absent from this source): the
 * signed blob, its signature and the session's bis token; the callbacks hear the answer only when
 * isNeedSendResponse is set.
 */
public class BioUploadItem {
    public byte[] content;
    public String bisToken;
    public byte[] contentSig;
    public boolean isNeedSendResponse;
}
