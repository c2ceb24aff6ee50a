/*
 * Drives a CountdownTimer's ticks. Each message, unless the timer is paused, either finishes the
 * timer once its end time has passed or reports whole elapsed seconds and schedules the next
 * message one second later.
 */
package com.alipay.zoloz.zface.ui.guide;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class CountdownHandler extends Handler {
	
	final CountdownTimer timer;
	
	CountdownHandler(CountdownTimer timer){
		this.timer = timer;
	}
	
	@Override
	 public void handleMessage(Message msg) {
        synchronized (timer) {
            if (timer.paused) {
                return;
            }

            final long millisLeft = timer.endTime - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
            	timer.onFinish();
            } else {
            	// Integer division floors the remaining time. For example, with a 10-second
            	// duration and 9,400 ms left, seconds is 9 and onTick reports 1 elapsed second.
            	long seconds = millisLeft / 1000;
            	timer.onTick(timer.durationSeconds - seconds);

                sendEmptyMessageDelayed(1, 1000L);
            }
        }
    }
}
