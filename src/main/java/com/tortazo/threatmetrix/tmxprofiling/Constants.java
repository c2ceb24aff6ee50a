/*
 * Holds the class name of the platform's file-system statistics class as a string constant; the
 * private constructor prevents instances.
 */
package com.tortazo.threatmetrix.tmxprofiling;

public final class Constants {
    public static final String STAT_FS = "android.os.StatFs";

    private Constants() {
    }
}
