/*
 * Posted to the UI thread by CountdownListener to refresh the top tips from the activity's latest
 * frame state.
 */
package com.alipay.zoloz.zface.ui;

class UpdateTopTipsRunnable implements Runnable {
    
    final CountdownListener parent;

    UpdateTopTipsRunnable(CountdownListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.setZfaceTopTips(parent.activity.mFrameStateData);
    }
}
