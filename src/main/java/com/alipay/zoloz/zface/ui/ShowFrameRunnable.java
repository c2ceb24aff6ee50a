/*
 * Puts the activity into its show-frame state. It sets the flag, prepares, shows the completed
 * tips with a full progress bar and reveals the frame view. It then passes mShowFrameData to
 * afterShowFrame.
 */
package com.alipay.zoloz.zface.ui;

import android.view.View;

import com.alipay.zoloz.toyger.tips.TipTexts;

class ShowFrameRunnable implements Runnable {

    final ZFaceActivity activity;

    ShowFrameRunnable(ZFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        this.activity.mIsShowFrame = true;
        activity.prepareShowFrame();
        this.activity.mZfaceTopTips.setText(TipTexts.getCompletedTips());

        this.activity.mAlgorithmScheduleProgressBar
                .showProgress(1.0F, 50, true);
        activity.mShowFrameView.setVisibility(View.VISIBLE);
        activity.afterShowFrame(activity.mShowFrameData);
    }
}
