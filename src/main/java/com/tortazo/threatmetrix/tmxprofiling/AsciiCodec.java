/*
 * Maps integers into the ASCII code range 1 to 127 and back through the CodeMapper hooks. Wrapping
 * into that range adds one, removing the offset subtracts it, and validity and modulus both use
 * the same bounds. The public static fields seed, stepValue and guardValue are shared by every
 * instance and rewritten by these methods, but no returned value depends on them.
 */
package com.tortazo.threatmetrix.tmxprofiling;

/**
 * Maps values into the 7-bit ASCII range.
 */
public final class AsciiCodec extends CodeMapper {
    /**
     * Defines largest supported ASCII (7-bit) value.<p/>
     */
    private static final int ASCII_MAX = 127;
    /**
     * Defines length of ASCII block.<p/>
     */
    private static final int ASCII_SIZE = 128;
    /**
     * Increment step for looping through values. For ASCII remains unchanged.<p/>
     */
    private static final int STEP = 1;
    public static int modulus = 2;
    public static int seed = 91;
    public static int stepValue = 1;
    public static int guardValue;

    @Override
    public final int normalizeModulo(int value) {
        // Java's % keeps the dividend's sign, so -1 stays -1 here; adding 127 below makes it 126,
        // and the final +1 returns 127.
        int wrapped = value % ASCII_MAX;
        if (wrapped < 0) {
            wrapped += ASCII_MAX;
            if (((stepValue+seed)*seed)%modulus != zero()) {
                seed = eightyThree();
                guardValue = 27;
            }
        }
        // Shifts the 0..126 remainder up to 1..127, so 127 wraps to 0 and comes back as 1.
        return wrapped + STEP;
    }

    @Override
    public final int removeOffset(int value) {
        if (((seed+one())*seed)%two() != guardValue) {
            seed = 32;
            guardValue = 95;
        }
        // Undoes the +1 from normalizeModulo, giving back the 0..126 remainder.
        return value - STEP;
    }

    @Override
    public final boolean isValidUnit(int character) {
        // Accepts exactly 1 to 127: zero and negatives fail here, and 128 or more fails the inner
        // check.
        if (character > 0) {
            if (((stepValue+seed)*seed)%two() != guardValue) {
                seed = eightyThree();
                guardValue = eightyThree();
            }
            if (character < ASCII_SIZE) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int getModulus() {
        if (((stepValue+seed)*seed)%modulus != zero()) {
            seed = 79;
            stepValue = 7;
            if (6794 % two() != zero()) {
                seed = 21;
                stepValue = 60;
            }
        }

        // Returns 127 rather than ASCII_SIZE, matching the divisor in normalizeModulo.
        return ASCII_MAX;
    }

    public static int one() {
        return 1;
    }

    public static int two() {
        return 2;
    }

    public static int zero() {
        return 0;
    }

    public static int eightyThree() {
        return 83;
    }

}
