/*
 * Ends the success pause started by ActionResetTask. It clears the top tip and resets and hides
 * the balls and arrow, then resumes the presenter so frame states are handled again.
 */
package com.alipay.zoloz.zface.ui;

import com.alipay.mobile.security.bio.utils.BioLog;

class PresenterResumeTask implements Runnable {

    final ActionResetTask parent;

    PresenterResumeTask(ActionResetTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.owner.activity.mZfaceTopTips.setText("");
        parent.owner.resetBallAndArrow();
        parent.owner.dismissBallAndArrow();
        if (parent.owner.presenter != null) {
            parent.owner.presenter.resume();
        }

        BioLog.i("BodyMotionView", "mZFacePresenter.resume();");
    }
}
