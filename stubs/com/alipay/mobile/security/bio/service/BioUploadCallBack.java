package com.alipay.mobile.security.bio.service;

/**
 * The eKYC vendor SDK's bio framework upload callback (absent from this source): hears the eKYC
 * server's answer to an upload.
 */
public interface BioUploadCallBack {
    boolean onResponse(BioUploadResult result);
}
