/*
 * Wraps a HashMap of pairs. put replaces any earlier value for the key, and getEntries returns the
 * live map itself.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import java.util.HashMap;
import java.util.Map;

/** The names registered for one enum class. */
public class EnumNames {
    private final Map<String, String> entries = new HashMap<>();

    public void put(String key, String value) {
        entries.put(key, value);
    }

    public Map<String, String> getEntries() {
        return entries;
    }
}
