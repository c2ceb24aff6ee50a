/*
 * Timer callback that passes each tick to the UI thread, because the timer thread must not touch
 * views; the runnable reads this task's activity.
 */
package com.drabelio.nfc;

import java.util.TimerTask;

final class ImageToggleTask extends TimerTask {

    final NFCScanActivity activity;

    ImageToggleTask(NFCScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new ImageToggleRunnable(this));
    }

}
