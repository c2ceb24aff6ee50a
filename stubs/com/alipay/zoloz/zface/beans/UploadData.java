package com.alipay.zoloz.zface.beans;

import com.alipay.mobile.security.bio.service.BioUploadResult;

/**
 * Compile-only declaration of the eKYC vendor SDK's face upload data, absent from this source:
 * only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public abstract class UploadData {
    public abstract BioUploadResult getBioUploadResult();

    public abstract String getOriginalData();
}
