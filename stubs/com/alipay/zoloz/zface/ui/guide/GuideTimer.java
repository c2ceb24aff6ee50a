package com.alipay.zoloz.zface.ui.guide;

/**
 * Compile-only declaration of the eKYC vendor SDK's guide countdown, absent from this source: only
 * the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class GuideTimer extends CountdownTimer {
    public GuideTimer(GuidePresenter presenter, int seconds) {
        super(seconds);
    }

    @Override
    public void onTick(long elapsedSeconds) {
    }

    @Override
    public void onFinish() {
    }
}
