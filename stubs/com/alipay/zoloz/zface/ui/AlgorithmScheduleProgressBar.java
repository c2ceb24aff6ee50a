package com.alipay.zoloz.zface.ui;

import android.content.Context;
import android.view.View;

/**
 * Compile-only declaration of the eKYC vendor SDK's face capture progress bar, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class AlgorithmScheduleProgressBar extends View {
    public AlgorithmScheduleProgressBar(Context context) {
        super(context);
    }

    public void showProgress(float progress) {
    }

    public void showProgress(float progress, int duration, boolean animate) {
    }
}
