/*
 * Holds the constant NO_PLUGIN_DATA, whose value is "none"; the private constructor prevents
 * instances.
 */
package com.tortazo.threatmetrix.tmxprofiling;

public final class DefaultValues {
    public static final String NO_PLUGIN_DATA = "none";

    private DefaultValues() {
    }
}
