package com.alipay.mobile.security.faceauth.circle.protocol;

/**
 * Compile-only declaration of the eKYC vendor SDK's face capture device setting, absent from this
 * source: only the members that the eKYC files use, with empty bodies; no present code runs it.
 */
public class DeviceSetting {
}
