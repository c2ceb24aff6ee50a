/*
 * Implements the CodeMapper integer mapping over modulus 1921. normalizeModulo maps any int to 0
 * or to 128..2047, which is exactly the set isValidUnit accepts. removeOffset reverses that
 * mapping, so together they give the non-negative remainder modulo 1921. getModulus reports 1921.
 * The static guard fields are rewritten only inside branches whose tests are false for the
 * starting values.
 */
package com.tortazo.threatmetrix.tmxprofiling;

public final class ValueTransform extends CodeMapper {
    private static final int OFFSET = 127;
    private static final int MODULUS = 1921;
    private static final int RANGE_LIMIT = 2048;
    // State of the opaque predicates in the methods below; it never changes their results.
    public static int guardIncrement = 1;
    public static int guardDivisor = 2;
    public static int guardValue = 75;
    public static int guardExpected = 0;

    @Override
    public final int removeOffset(int n) {
        // 0 stays 0 so it round-trips with normalizeModulo, which sends multiples of 1921 to 0,
        // not to 127.
        if (n == getZeroValue()) {
            return getZeroValue();
        }
        if (ValueTransform.guardValue * (ValueTransform.guardValue + ValueTransform.guardIncrement) % ValueTransform.guardDivisor != ValueTransform.guardExpected) {
            ValueTransform.guardValue = ValueTransform.getSeedA();
            ValueTransform.guardExpected = 13;
        }
        if (ValueTransform.guardValue * (ValueTransform.guardValue + ValueTransform.guardIncrement) % ValueTransform.guardDivisor != ValueTransform.getZeroValue()) {
            ValueTransform.guardValue = 17;
            ValueTransform.guardExpected = 9;
        }
        return n - OFFSET;
    }

    @Override
    public final int normalizeModulo(int n) {
        // Java's % keeps the sign of the dividend, so n2 lies in -1920..1920.
        int n2 = n % MODULUS;
        if (n2 == getZeroValue()) {
            return getZeroValue();
        }
        if (n2 < getZeroValue()) {
            // Example: n = -5 gives n2 = -5, then 1916, and the result 2043; removeOffset(2043)
            // gives back 1916.
            n2 += MODULUS;
            if (ValueTransform.guardValue * (ValueTransform.guardValue + ValueTransform.guardIncrement) % ValueTransform.guardDivisor != ValueTransform.getZeroValue()) {
                ValueTransform.guardValue = ValueTransform.getSeedA();
                ValueTransform.guardExpected = 54;
            }
        }
        // Positive example: n = 1925 gives n2 = 4, returned as 131.
        return n2 + OFFSET;
    }

    @Override
    public final boolean isValidUnit(int n) {
        boolean bl = false;
        // Accepts 0 and 128..2047 and rejects negatives and 1..127; reaching the middle test with
        // n <= 0 means n is 0.
        if (n >= 0 && (n <= 0 || n >= 128) && n < RANGE_LIMIT) {
            if (ValueTransform.guardValue * (ValueTransform.guardValue + ValueTransform.guardIncrement) % ValueTransform.guardDivisor != ValueTransform.guardExpected) {
                ValueTransform.guardValue = 72;
                ValueTransform.guardExpected = 60;
                if ((ValueTransform.guardIncrement + 72) * 72 % ValueTransform.guardDivisor != 60) {
                    ValueTransform.guardValue = 99;
                    ValueTransform.guardExpected = 21;
                }
            }
            bl = true;
        }
        return bl;
    }

    @Override
    public final int getModulus() {
        if (ValueTransform.guardValue * (ValueTransform.guardValue + ValueTransform.guardIncrement) % ValueTransform.guardDivisor != ValueTransform.getZeroValue()) {
            ValueTransform.guardValue = ValueTransform.getSeedA();
            ValueTransform.guardIncrement = 57;
        }
        return MODULUS;
    }

    public static int getSeedA() {
        return 27;
    }

    public static int getZeroValue() {
        return 0;
    }
}
