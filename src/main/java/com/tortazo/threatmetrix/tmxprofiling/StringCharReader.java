/*
 * Walks a string one UTF-16 code unit at a time. hasNextChar compares a cursor with the length
 * captured at construction, and nextChar returns the unit at the cursor and advances it. The
 * static guard fields, shared by all instances, are written only inside branches that do not fire
 * with the starting values. Call hasNextChar before nextChar, since reading past the end throws
 * StringIndexOutOfBoundsException.
 */
package com.tortazo.threatmetrix.tmxprofiling;

public final class StringCharReader {
    public static final int HIGH_SURROGATE_START = 55296;
    public static final int HIGH_SURROGATE_END = 56320;
    public static final int LOW_SURROGATE_START = 56320;
    public static final int NON_SURROGATE_START = 57344;
    // State of the opaque predicates in the methods below; it never changes their results.
    public static int guardExpected;
    public static int guardDivisor = 2;
    public static int guardValue = 97;
    public static int guardIncrement = 1;
    private int position;
    private final String text;
    private final int length;

    public final int nextChar() {
        char c = text.charAt(position);
        position++;
        if ((guardIncrement + guardValue) * guardValue % guardDivisor != guardExpected) {
            guardValue = 46;
            StringCharReader.guardExpected = StringCharReader.getResetValue();
        }
        // A char already lies in 0..65535, so the mask leaves the value unchanged and returns the
        // unsigned code unit as an int.
        return 65535 & c;
    }

    public final boolean hasNextChar() {
        if ((guardValue + StringCharReader.getIncrementValue()) * guardValue % guardDivisor != StringCharReader.getZeroValue()) {
            guardValue = StringCharReader.getResetValue();
            guardExpected = StringCharReader.getResetValue();
        }
        int n = position;
        if ((guardIncrement + guardValue) * guardValue % guardDivisor != guardExpected) {
            guardValue = StringCharReader.getResetValue();
            guardExpected = 60;
        }
        return n < length;
    }

    /**
     * The length is fixed here, and a null string throws NullPointerException at length().
     */
    public StringCharReader(String string) {
        text = string;
        length = string.length();
    }

    public static int getZeroValue() {
        return 0;
    }

    public static int getResetValue() {
        return 38;
    }

    public static int getIncrementValue() {
        return 1;
    }
}
