package com.alipay.zoloz.hardware.camera2;

import java.util.HashMap;
import java.util.Map;

/**
 * Replacement for the eKYC vendor SDK's NDK camera support report (absent from this source): whether the NDK
 * camera may be used, and the facts that decided it.
 */
public class CameraSupportInfo {
    public Map<String, String> details = new HashMap<>();
    public boolean supportNdk;
}
