package com.alipay.zoloz.hardware.camera;

/**
 * The eKYC vendor SDK's camera callback (absent from this source): hears a camera controller's frames, its first
 * good start, its errors, and its demotion to Camera1.
 */
public interface CameraCallback {
    void onDegradeToCamera1(String code, String msg);

    void onPreviewFrame(CameraPreview preview);

    void onError(int errorCode);

    void onSuccess();
}
