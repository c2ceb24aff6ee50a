package com.alipay.zoloz.zface.ui.guide;

/**
 * The eKYC vendor SDK's guide animation end listener (absent from this source): hears that the guide's last
 * animation (success) has ended.
 */
public interface GuideStateListener {
    void onComplete();
}
