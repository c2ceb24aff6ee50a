package com.drabelio.builder.blob;

import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.mobile.security.bio.service.BioUploadService;

/**
 * Compile-only declaration of the eKYC vendor SDK's upload channel, absent from this source: only
 * the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class UploadChannel {
    public BioUploadService uploadService;

    public UploadChannel(BioServiceManager manager) {
    }
}
