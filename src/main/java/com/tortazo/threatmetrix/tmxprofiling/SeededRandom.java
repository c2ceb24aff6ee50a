/*
 * Produces a fixed-seed 64-bit sequence with splitmix64 steps. nextSeededInt runs ten steps once,
 * under a lock, then returns the low 32 bits of the tenth result on every call. All state is
 * static and shared process-wide.
 */
package com.tortazo.threatmetrix.tmxprofiling;

public class SeededRandom {
    public static boolean initialized;
    public static long state = -2250020345887984461L;
    public static long lastValue = 1L;
    public static Object lock = new Object();

    // One splitmix64 step.
    public static long nextLong() {
        // The state moves by one fixed step per call, and long overflow wraps.
        long l = state - 7046029254386353131L;
        state = l;
        long l1 = (l ^ l >> 30) * -4658895280553007687L;
        long l2 = (l1 ^ l1 >> 27) * -7723592293110705685L;
        return l2 ^ l2 >> 31;
    }

    public static int nextSeededInt() {
        if (!initialized) {
            Object object = lock;
            synchronized (object) {
                if (!initialized) {
                    long l = 0L;
                    while (l < 10L) {
                        lastValue = SeededRandom.nextLong();
                        ++l;
                    }
                    initialized = true;
                }
            }
        }
        return (int)lastValue;
    }
}
