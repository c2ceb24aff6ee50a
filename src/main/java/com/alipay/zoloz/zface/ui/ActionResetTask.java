/*
 * Shows the success ball for the current action's orientation together with a success tip. It then
 * posts PresenterResumeTask to run 800 ms later on the activity's handler.
 */
package com.alipay.zoloz.zface.ui;

import com.alipay.zoloz.toyger.resource.FaceTexts;

class ActionResetTask implements Runnable {

    final MotionArrowController owner;

    ActionResetTask(MotionArrowController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // With no current action the ball step is skipped, but the tip and the delayed resume
        // still happen.
        if (owner.currentAction != null) {
            owner.showSuccessBall(owner.currentAction.getOrientation());
        }

        owner.activity.mZfaceTopTips.setText(FaceTexts.actionSuccessTip());
        owner.activity.safeHandler.postDelayed(new PresenterResumeTask(this), 800L);
    }
}
