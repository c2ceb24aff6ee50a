package com.alipay.zoloz.hardware.camera;

/**
 * Compile-only declaration of the eKYC vendor SDK's camera parameters, absent from this source:
 * only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class CameraParams {
}
