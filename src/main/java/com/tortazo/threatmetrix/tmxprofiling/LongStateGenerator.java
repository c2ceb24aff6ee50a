/*
 * Holds the sixteen state words of a 64-bit pseudo-random generator in static fields, reached by
 * index through getState and setState. nextLong uses those accessors to step a circular index and
 * mix two neighbouring words. nextInt runs ten nextLong steps once, under a lock, and after that
 * returns the low 32 bits of the last of them, so it gives the same value on each call unless the
 * public state is changed. All state is static and shared across the process.
 */
package com.tortazo.threatmetrix.tmxprofiling;

public class LongStateGenerator {
    /**
     * The words start from fixed seeds, so the sequence is the same in every run unless something
     * writes the state first.
     */
    public static long state0 = 7138839466730704826L;
    public static long state1 = 5713318542257876081L;
    public static long state2 = -5785105134081188527L;
    public static long state3 = 8407573983278246850L;
    public static long state4 = 197034687328475289L;
    public static long state5 = -4165371887469015849L;
    public static long state6 = 5637352283381810793L;
    public static long state7 = 3426644579190679621L;
    public static long state8 = 6081676219833965155L;
    public static long state9 = -4886082042791473837L;
    public static long state10 = 5412486279766609548L;
    public static long state11 = -5971374213188389464L;
    public static long state12 = 3517489931144011806L;
    public static long state13 = -6819392403258802107L;
    public static long state14 = 5463333743777973661L;
    public static long state15 = -1247915016091359308L;
    /**
     * Index of the word produced last; nextLong keeps it in 0..15.
     */
    public static int index;
    /**
     * Checked both before and after taking the lock, so only the first caller runs the warm-up.
     */
    public static boolean initialized;
    /**
     * The warm-up overwrites this before nextInt first reads it, so nextInt never returns the
     * initial 16.
     */
    public static long lastValue = 16L;
    public static Object lock = new Object();

    /**
     * Maps index 0..15 to its field; any other index returns 0 instead of throwing.
     */
    public static long getState(int n) {
        switch (n) {
            case 0: {
                return state0;
            }
            case 1: {
                return state1;
            }
            case 2: {
                return state2;
            }
            case 3: {
                return state3;
            }
            case 4: {
                return state4;
            }
            case 5: {
                return state5;
            }
            case 6: {
                return state6;
            }
            case 7: {
                return state7;
            }
            case 8: {
                return state8;
            }
            case 9: {
                return state9;
            }
            case 10: {
                return state10;
            }
            case 11: {
                return state11;
            }
            case 12: {
                return state12;
            }
            case 13: {
                return state13;
            }
            case 14: {
                return state14;
            }
            case 15: {
                return state15;
            }
        }
        return 0L;
    }

    // One xorshift1024* step over the sixteen state words.
    public static long nextLong() {
        // Reads the current word, then advances the index by one and reads the next word. Because
        // + binds tighter than &, the index becomes (index + 1) & 15, so 15 wraps to 0 (16 & 15 =
        // 0).
        long current = LongStateGenerator.getState(index);
        long next = LongStateGenerator.getState(index = index + 1 & 15);
        next ^= next << 31;
        // The mixed value replaces the word at the new index, so each step rewrites exactly one of
        // the sixteen words.
        LongStateGenerator.setState(index, current ^ next ^ next >> 11 ^ current >> 30);
        // Only the returned value is multiplied; the stored word stays unmultiplied. Long
        // multiplication wraps modulo 2^64.
        return LongStateGenerator.getState(index) * 1181783497276652981L;
    }

    public static int nextInt() {
        if (!initialized) {
            Object object = lock;
            synchronized (object) {
                if (!initialized) {
                    // Ten steps of warm-up; only the tenth result is kept.
                    for (long l = 0L; l < 10L; l += 1L) {
                        lastValue = LongStateGenerator.nextLong();
                    }
                    initialized = true;
                }
            }
        }
        // The cast keeps the low 32 bits, so for example 0x100000005L becomes 5.
        return (int)lastValue;
    }

    /**
     * An index outside 0..15 matches no case, so the write is silently dropped.
     */
    public static void setState(int n, long l) {
        switch (n) {
            case 0: {
                state0 = l;
                break;
            }
            case 1: {
                state1 = l;
                break;
            }
            case 2: {
                state2 = l;
                break;
            }
            case 3: {
                state3 = l;
                break;
            }
            case 4: {
                state4 = l;
                break;
            }
            case 5: {
                state5 = l;
                break;
            }
            case 6: {
                state6 = l;
                break;
            }
            case 7: {
                state7 = l;
                break;
            }
            case 8: {
                state8 = l;
                break;
            }
            case 9: {
                state9 = l;
                break;
            }
            case 10: {
                state10 = l;
                break;
            }
            case 11: {
                state11 = l;
                break;
            }
            case 12: {
                state12 = l;
                break;
            }
            case 13: {
                state13 = l;
                break;
            }
            case 14: {
                state14 = l;
                break;
            }
            case 15: {
                state15 = l;
            }
        }
    }
}
