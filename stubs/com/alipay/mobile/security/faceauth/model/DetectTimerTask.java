package com.alipay.mobile.security.faceauth.model;

import android.os.Handler;
import android.os.Looper;

/**
 * Replacement for the eKYC vendor SDK's face detection countdown (absent from this source): from start() on, it
 * tells its listener on the main thread the seconds left, once a second down to 0, when it is timed out.
 */
public class DetectTimerTask {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int seconds;
    private final TimerListener listener;
    private int left;

    public DetectTimerTask(int seconds, TimerListener listener) {
        this.seconds = seconds;
        this.listener = listener;
        this.left = seconds;
    }

    public void start() {
        stop();
        left = seconds;
        tick();
    }

    private void tick() {
        listener.countdown(left);
        if (left > 0) {
            handler.postDelayed(() -> {
                left--;
                tick();
            }, 1000);
        }
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isTimeOut() {
        return left <= 0;
    }

    public interface TimerListener {
        void countdown(int countdown);
    }
}
