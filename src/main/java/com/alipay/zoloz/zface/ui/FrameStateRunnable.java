/*
 * Applies one frame state on the UI thread: it stores it as the activity's current frame, drives
 * the progress bar from it and records detection milestones.
 */
package com.alipay.zoloz.zface.ui;

import com.alipay.zoloz.zface.beans.FrameStateData;

class FrameStateRunnable implements Runnable {
    
    final ZFaceActivity activity;
    final FrameStateData frameState;

    FrameStateRunnable(ZFaceActivity activity, FrameStateData frameState) {
        this.activity = activity;
        this.frameState = frameState;
    }

    @Override
    public void run() {
        // Stored first, so CountdownListener reads this latest frame.
        activity.mFrameStateData = frameState;
        if (frameState.tgFaceState.hasFace) {
            activity.mAlgorithmScheduleProgressBar.showProgress(frameState.tgFaceState.progress);
        } else {
            activity.mAlgorithmScheduleProgressBar.showProgress(0.0F, 50, true);
        }

        // mFaceDetected latches, so detectCondEnd and poseStart are recorded only for the first
        // frame that has a face.
        if ((frameState.tgFaceState.hasFace) && (!activity.mFaceDetected)) {
            activity.mFaceDetected = true;
            activity.record("detectCondEnd");
            activity.record("poseStart");
        }
    }
}
