package com.tortazo.threatmetrix.tmxprofiling;

public class XorShift128Random {
    public static long state0 = -2072441759556891513L;
    public static long state1 = -3693150624129920136L;
    public static long cachedValue = 2L;
    public static boolean initialized = false;
    public static Object lock= new Object();

    // Advances the generator ten times on first use, then returns the low 32 bits of the last value.
    public static int nextInt() {
        if(!initialized){
            synchronized (lock) {
                if(!initialized) {
                    for (long i = 0; i < 10; i++) {
                        cachedValue = nextLong();
                    }
                    initialized = true;
                }
            }
        }
        // Only the first call advances the state; every later call returns this same int.
        return (int) cachedValue;
    }

    public static long nextLong() {
        long l1 = state1;
        long l2 = state0;
        // The result is the sum of the state before it is advanced.
        long result = l2 + l1;
        // The old state0 becomes state1, so each call moves one word along and computes only the
        // new state0.
        state1 = l2;
        l1 ^= (l1 << 23);
        l1 ^= (l1 >> 18);
        l1 ^= l2 ^ (l2 >> 5);
        state0 = l1;
        return result;
    }
}
