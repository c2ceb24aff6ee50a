/*
 * A countdown measured in whole seconds. start fixes an end time on the elapsed-realtime clock and
 * posts a message to a CountdownHandler, which then ticks itself once a second. pause sets the
 * shared paused flag and removes pending messages, so onTick and onFinish stop until start is
 * called again.
 */
package com.alipay.zoloz.zface.ui.guide;

import android.os.Handler;
import android.os.SystemClock;

/**
 * 计时器
 */
public abstract class CountdownTimer {

    // handler机制来实现计时
    private final int      tickMessage    = 1;

    private final int      tickIntervalMs = 1000;

    // 标记是否需要暂停定时，true代表需要暂停
    boolean                paused         = false;

    private Handler        handler        = new CountdownHandler(this);

    // 定时时长，单位秒
    int                    durationSeconds;

    long                   endTime;

    public CountdownTimer(int seconds){
        this.durationSeconds = seconds;
    }
    /**
     * 开始定时
     */
    public void start() {
        // This flag is cleared first so that calling start after pause lets the handler tick
        // again.
        paused = false;
        // A zero or negative duration calls onFinish at once on the caller's thread, and no
        // message is posted.
        if (durationSeconds <= 0) {
            onFinish();
            return;
        }
        // elapsedRealtime is unaffected by wall-clock changes. For example, 30 seconds puts the
        // end time 30,000 ms ahead.
        endTime = SystemClock.elapsedRealtime() + durationSeconds * 1000;
        handler.sendEmptyMessage(tickMessage);
    }

    /**
     * 暂停定时
     */
    public void pause() {
        paused = true;
        handler.removeMessages(tickMessage);
    }

    public abstract void onTick(long elapsedSeconds);

    public abstract void onFinish();

}
