/*
 * Static wrappers over SharedPreferences calls. Only contains and edit accept a null prefs,
 * returning false or null; the getters dereference it directly, so callers must pass a real
 * instance.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import android.content.Context;
import android.content.SharedPreferences;

/** The shared-preferences access that ProfilingPrefs uses, and the compatibility check that DeviceInteractivity makes. */
public class PrefsEnvironment {
    public static class Compat {
        public static boolean isSupported() {
            return true;
        }
    }

    public static class PrefsHelper {
        /**
         * Both availability checks always return true, so code that branches on them always takes
         * the supported path.
         */
        public static boolean isAvailable() {
            return true;
        }

        public static boolean contains(SharedPreferences prefs, String key) {
            return prefs != null && prefs.contains(key);
        }

        public static String getString(SharedPreferences prefs, String key, String defaultValue) {
            return prefs.getString(key, defaultValue);
        }

        public static long getLong(SharedPreferences prefs, String key, long defaultValue) {
            return prefs.getLong(key, defaultValue);
        }

        public static int getInt(SharedPreferences prefs, String key, int defaultValue) {
            return prefs.getInt(key, defaultValue);
        }

        public static SharedPreferences.Editor edit(SharedPreferences prefs) {
            return prefs == null ? null : prefs.edit();
        }

        public static void saveString(ContextHelper context, String fileName, String key, String value) {
            // Opens the named file in MODE_PRIVATE and saves with apply, which writes to disk in
            // the background. The call returns before the value is persisted, though readers of
            // the same preferences see it at once.
            context.context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
        }
    }
}
