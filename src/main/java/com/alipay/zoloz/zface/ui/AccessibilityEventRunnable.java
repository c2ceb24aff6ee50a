/*
 * Deferred task that sends one accessibility event of the stored type to a view, and does nothing
 * once the activity is finishing or the view is null.
 */
package com.alipay.zoloz.zface.ui;

import android.view.View;

class AccessibilityEventRunnable implements Runnable {
    
    final ZFaceActivity activity;
    final View view;
    final int eventType;

    AccessibilityEventRunnable(ZFaceActivity activity, View view, int eventType) {
        this.activity = activity;
        this.view = view;
        this.eventType = eventType;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && view != null) {
            view.sendAccessibilityEvent(eventType);
        }
    }
}
