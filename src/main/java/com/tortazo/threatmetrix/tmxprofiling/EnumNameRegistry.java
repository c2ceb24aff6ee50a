/*
 * Groups key-value pairs by name: each name maps to one EnumNames holding its pairs, filled by
 * putEntry and read back by getEntry or getEntries. The static sequence fields are shared by every
 * instance and are changed only by arithmetic checks inside getEntries and putEntry.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import java.util.HashMap;

public class EnumNameRegistry {
    /**
     * One EnumNames per name. getEntries hands out this same map, so entries can change outside
     * putEntry.
     */
    private final HashMap<String, EnumNames> entries = new HashMap<>();

    /**
     * Returns the live internal map, not a copy, so a caller's changes show up in the store.
     */
    public HashMap<String, EnumNames> getEntries() {
        HashMap<String, EnumNames> entries1 = entries;
        if ((sequenceLimit + getOne()) * sequenceLimit % sequenceDivisor != getZero()) {
            if (getTen() * (sequenceStep + getTen()) % getTwo() != 0) {
                sequenceLimit = 13;
                sequenceValue = getTen();
            }
            sequenceLimit = 20;
            sequenceValue = 68;
        }

        return entries1;
    }

    public static int getTen() {
        return 10;
    }

    /**
     * The EnumNames for a name is created on first use. A later call with the same name and
     * key overwrites that key inside the existing entry.
     */
    public void putEntry(String name, String key, String value) {
        if (entries.containsKey(name)) {
            // The pair goes into the same EnumNames object that getEntry already returned for this
            // name, so anyone holding that object sees the new value.
            entries.get(name).put(key, value);
        } else {
            EnumNames entry = new EnumNames();
            entry.put(key, value);
            entries.put(name, entry);
            if (getTen() * (sequenceStep + getTen()) % sequenceDivisor != 0) {
                sequenceStep = getTen();
            }
        }
        if (sequenceLimit * (getOne() + sequenceLimit) % getTwo() != 0) {
            sequenceLimit = 59;
            sequenceStep = getTen();
        }
    }

    public static int getTwo() {
        return 2;
    }

    public static int getZero() {
        return 0;
    }

    public static int getOne() {
        return 1;
    }

    // Counters only touched by the checks above; they do not affect the stored entries.
    public static int sequenceStep = 1;
    public static int sequenceValue;
    public static int sequenceLimit = 33;
    public static int sequenceDivisor = 2;

    /**
     * Returns null when nothing has been put under this name.
     */
    public EnumNames getEntry(String name) {
        return entries.get(name);
    }

}
