package com.alipay.zoloz.zface.ui.guide;

/**
 * Replacement for the eKYC vendor SDK's guide countdown (absent from this source): it tells its guide presenter
 * each second that has passed, and that the time is up.
 */
public class GuideTimer extends CountdownTimer {
    private final GuidePresenter presenter;

    public GuideTimer(GuidePresenter presenter, int seconds) {
        super(seconds);
        this.presenter = presenter;
    }

    @Override
    public void onTick(long elapsedSeconds) {
        presenter.onElapsed(elapsedSeconds);
    }

    @Override
    public void onFinish() {
        presenter.onTimeout();
    }
}
