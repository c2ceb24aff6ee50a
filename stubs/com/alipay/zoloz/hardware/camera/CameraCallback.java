package com.alipay.zoloz.hardware.camera;

/**
 * Compile-only declaration of the eKYC vendor SDK's camera callback, absent from this source: only
 * the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public interface CameraCallback {
    void onDegradeToCamera1(String code, String msg);

    void onPreviewFrame(CameraPreview preview);

    void onError(int errorCode);

    void onSuccess();
}
