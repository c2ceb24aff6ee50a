package com.alipay.zoloz.hardware.camera.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Replacement for the eKYC vendor SDK's camera choice (absent from this source): the Camera1 id chosen and the
 * facts behind the choice.
 */
public class CameraSelection {
    public Map<String, String> extras = new HashMap<>();
    public int cameraId;
}
