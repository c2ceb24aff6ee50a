/*
 * Posted to the UI thread by CountdownListener; it tells the activity's alert helper that the
 * timeout occurred.
 */
package com.alipay.zoloz.zface.ui;

class DismissAlertRunnable implements Runnable {

    final CountdownListener parent;

    DismissAlertRunnable(CountdownListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.mAlertUtil.onTimeout();
    }
}
