package com.alipay.zoloz.zface.ui.guide;

/**
 * Compile-only declaration of the eKYC vendor SDK's guide animation end listener, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public interface GuideStateListener {
    void onComplete();
}
