/*
 * Timer listener for the detection countdown. When the timer reports a timeout, it asks the alert
 * helper on the UI thread to handle it. On any tick that differs from the value given at
 * construction, and while a frame state exists, it refreshes the top tips and records an
 * actionPrompt event.
 */
package com.alipay.zoloz.zface.ui;

import com.alipay.mobile.security.faceauth.model.DetectTimerTask;
import com.alipay.zoloz.zface.device.ZFaceUtils;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

class CountdownListener implements DetectTimerTask.TimerListener {

    final ZFaceActivity activity;
    final int lastCountdown;

    CountdownListener(ZFaceActivity activity, int lastCountdown) {
        this.activity = activity;
        this.lastCountdown = lastCountdown;
    }

    @Override
    public void countdown(int countdown) {

        if (activity.mDetectTimerTask != null && activity.mDetectTimerTask.isTimeOut()) {
            activity
                    .runOnUiThread(new DismissAlertRunnable(this));
        }

        // lastCountdown never changes, so every tick except one equal to that fixed value triggers
        // the update.
        if (lastCountdown != countdown && activity.mFrameStateData != null) {
            activity
                    .runOnUiThread(new UpdateTopTipsRunnable(this));

            Map params = new HashMap<>();
            params.put("content",
                    activity.mTipsHelper
                            .getTips(activity.mFrameStateData.uiDesState));

            AbstractMap attrMap = ZFaceUtils
                    .toMap(activity.mFrameStateData.attr);
            if (attrMap != null && !attrMap.isEmpty()) {
                // Added after the tip text, so an attr key named "content" replaces it.
                params.putAll(attrMap);
            }

            activity.record("actionPrompt", params);
        }

    }

}
