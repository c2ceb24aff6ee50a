package com.alipay.zoloz.zface.ui.guide;

/**
 * Replacement for the eKYC vendor SDK's guide animation states (absent from this source): scanning, lift the
 * phone, processing, success.
 */
public enum GuideState {
    SCAN, LIFT_PHONE, PROCESSING, SUCCESS
}
