/*
 * Implementations read and write named string options; setStringOption reports success as a
 * boolean.
 */
package com.tortazo.threatmetrix.tmxprofiling;

/** Stored string options; the software ID is kept under ProfilingPrefs.MOBILE_SDK_PREFS_KEY. */
public interface IdProvider {
    String getStringOption(String name);

    boolean setStringOption(String name, String value);
}
