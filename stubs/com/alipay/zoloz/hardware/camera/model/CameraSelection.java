package com.alipay.zoloz.hardware.camera.model;

import java.util.Map;

/**
 * Compile-only declaration of the eKYC vendor SDK's camera choice, absent from this source: only
 * the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class CameraSelection {
    public Map<String, String> extras;
    public int cameraId;
}
