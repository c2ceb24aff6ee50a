package com.moengage.inapp;

/**
 * Compile-only stand-in for the in-app messages SDK's R (see com/moengage/Absent.kt): nothing runs
 * the code that reads these ids, so no resource stands behind them.
 */
public final class R {
    public static final class anim {
        public static int fade_in, fade_out;
    }

    public static final class drawable {
        public static int moengage_inapp_fullscreen, moengage_inapp_minimise, moengage_inapp_mute,
                moengage_inapp_pause, moengage_inapp_play, moengage_inapp_unmute;
    }
}
