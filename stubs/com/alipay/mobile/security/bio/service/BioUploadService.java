package com.alipay.mobile.security.bio.service;

/**
 * Compile-only declaration of the eKYC vendor SDK's bio framework upload service, absent from this
 * source: only the members that the eKYC files use, with empty bodies; no present code runs it.
 */
public abstract class BioUploadService {
    public abstract void clearUp();

    public abstract void addCallBack(BioUploadCallBack callBack);

    public abstract void upload(BioUploadItem item);
}
