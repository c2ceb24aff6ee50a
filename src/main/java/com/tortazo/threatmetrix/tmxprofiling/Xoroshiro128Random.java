package com.tortazo.threatmetrix.tmxprofiling;

public class Xoroshiro128Random {
    public static boolean initialized = false;
    public static long state0 = 8666054963489155986L;
    public static long state1 = 7613797366898515635L;
    public static long cachedValue = 0x2;
    public static Object lock = new Object();

    // Advances the generator ten times on first use, then returns the low 32 bits of the last value.
    public static int nextInt() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    for (long i = 0; i < 10; i++) {
                        cachedValue = nextLong();
                    }
                    initialized = true;
                }
            }
        }
        // cachedValue is assigned only inside the first-use block, so every later call returns the
        // same int.
        return (int) cachedValue;
    }

    public static long nextLong() {

        final long s0 = state0;
        final long s1 = state1;
        // The output is taken from the state before it is advanced; the sum wraps on long
        // overflow.
        final long result = s0 + s1;
        final long s1x = s1 ^ s0;

        state0 = rotateLeft(s0, 55) ^ s1x ^ (s1x << 14);
        state1 = rotateLeft(s1x, 36);

        return result;
    }

    public static long rotateLeft(long x, int k) {
        return (x << k) | (x >> (64 - k));
    }
}
