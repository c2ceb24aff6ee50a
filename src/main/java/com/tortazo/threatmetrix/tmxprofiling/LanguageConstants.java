/*
 * Holds one static string read from the default Locale when the class initializes, so later locale
 * changes are not reflected.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import java.util.Locale;

public final class LanguageConstants {
    /** The device's language when the SDK loads, e.g. "en". */
    public static final String currentLanguage = Locale.getDefault().getLanguage();

    private LanguageConstants() {
    }
}
