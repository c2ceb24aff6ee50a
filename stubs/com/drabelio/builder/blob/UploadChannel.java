package com.drabelio.builder.blob;

import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.mobile.security.bio.service.BioUploadService;

/**
 * Replacement for the eKYC vendor SDK's upload channel (absent from this source): the session's
 * upload service.
 */
public class UploadChannel {
    public BioUploadService uploadService;

    public UploadChannel(BioServiceManager manager) {
        uploadService = manager.getBioService(BioUploadService.class);
    }
}
