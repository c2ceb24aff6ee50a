package com.alipay.zoloz.hardware.camera2;

import java.util.Map;

/**
 * Compile-only declaration of the eKYC vendor SDK's NDK camera support report, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class CameraSupportInfo {
    public Map<String, String> details;
    public boolean supportNdk;
}
