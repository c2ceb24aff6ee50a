package com.alipay.zoloz.zface.beans;

import com.alipay.mobile.security.bio.service.BioUploadResult;

/**
 * Replacement for the eKYC vendor SDK's face upload data (absent from this source): the eKYC server's answer to
 * the face upload, and that answer as the JSON that the step's response carries.
 */
public class UploadData {
    private final BioUploadResult bioUploadResult;
    private final String originalData;

    public UploadData(BioUploadResult bioUploadResult, String originalData) {
        this.bioUploadResult = bioUploadResult;
        this.originalData = originalData;
    }

    public BioUploadResult getBioUploadResult() {
        return bioUploadResult;
    }

    public String getOriginalData() {
        return originalData;
    }
}
