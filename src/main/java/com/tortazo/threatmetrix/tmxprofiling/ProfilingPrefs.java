/*
 * Holds a small set of profiling settings in memory and stores them as one encrypted string under
 * a single key in a per-package preference file. Setters change fields under the instance lock and
 * raise a dirty flag only when a value actually changes. initialize is meant to follow
 * construction: it loads the stored record, or else migrates separately stored legacy keys and
 * writes them back in merged form. save writes the joined record when it is dirty or when none is
 * stored yet, and getters read fields without taking the lock.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import android.content.Context;
import android.content.SharedPreferences;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ProfilingPrefs implements IdProvider {
    public static final String MOBILE_SDK_PREFS_NAME = "ThreatMetrixMobileSDK";
    public static final String ENABLE_OPTIONS_KEY = "enableOptions";
    public static final String DISABLE_OPTIONS_KEY = "disableOptions";
    public static final String SDK_VERSION_KEY = "sdkVersion";
    public static final String QUIET_PERIOD_KEY = "quietPeriod";
    public static final String SHENASE_A_KEY = "SHENASE_A";
    public static final String SHENASE_S_KEY = "SHENASE_S";
    public static final String SHENASE_H_KEY = "SHENASE_H";
    public static final String SHENASE_D_KEY = "SHENASE_D";
    /**
     * Also used as the name of its own preference file during migration, separate from
     * prefFileName.
     */
    public static final String MOBILE_SDK_PREFS_KEY = "ThreatMetrixMobileSDK";
    public static final String MERGED_PERF_KEY = "TMX_MERGED_PERF_KEY";
    /**
     * The save path joins fields with FIELD_SEPARATOR; the load path also accepts COLON_SEPARATOR
     * records, whose ten-field form carries RL_SUFFIX.
     */
    public static final String FIELD_SEPARATOR = "|";
    public static final String COLON_SEPARATOR = ":";
    public static final String RL_SUFFIX = " rl";

    /**
     * Long and int options start at 0 and string options at null until they are set or loaded;
     * reset restores these defaults but leaves dirty as it is.
     */
    private long enableValue = 0;
    private long disableValue = 0;
    private String sdkVersion = null;
    private int quietPeriod = 0;
    private String shenaseA = null;
    private String shenaseD = null;
    private String shenaseH = null;
    private String shenaseS = null;
    private String mobileSdkValue = null;
    /**
     * Set by any setter or migration that changes a value; cleared only by a saveMergedPreference
     * that completes its write.
     */
    private Boolean dirty = false;

    @Nullable
    private volatile ContextHelper sdkContext;
    @Nullable
    private volatile String prefFileName = null;
    @Nullable
    private volatile String encryptionKey;

    /**
     * Field positions in a decrypted record, in the order saveMergedPreference joins them: enable,
     * disable, quiet period, SDK version, SHENASE A, D, H, S, then the mobile SDK value. SLOT_NINE
     * is reached only by the ten-field ':' form.
     */
    private static final int SLOT_ZERO = 0;
    private static final int SLOT_ONE = 1;
    private static final int SLOT_TWO = 2;
    private static final int SLOT_THREE = 3;
    private static final int SLOT_FOUR = 4;
    private static final int SLOT_FIVE = 5;
    private static final int SLOT_SIX = 6;
    private static final int SLOT_SEVEN = 7;
    private static final int SLOT_EIGHT = 8;
    private static final int SLOT_NINE = 9;

    private static final String logTag = DebugLog.tagFor(ProfilingPrefs.class);

    public void reset() {
        enableValue = 0;
        disableValue = 0;
        sdkVersion = null;
        quietPeriod = 0;
        shenaseA = null;
        shenaseD = null;
        shenaseH = null;
        shenaseS = null;
        mobileSdkValue = null;
    }

    /**
     * Accepts only the six string keys, so an empty name, a null value or any other key returns
     * false with nothing changed. Passing the current value returns true without marking dirty, so
     * a repeated call doesn't force a rewrite.
     */
    public boolean setStringOption(String name, String value) {
        synchronized (this) {
            if (StringUtils.isEmpty(name) || value == null) {
                return false;
            }
            switch (name) {
                case MOBILE_SDK_PREFS_KEY:
                    if (mobileSdkValue == null
                            || !mobileSdkValue.equals(value)) {
                        mobileSdkValue = value;
                        dirty = true;
                    }
                    return true;
                case SDK_VERSION_KEY:
                    if (sdkVersion == null
                            || !sdkVersion.equals(value)) {
                        sdkVersion = value;
                        dirty = true;
                    }
                    return true;
                case SHENASE_A_KEY:
                    if (shenaseA == null
                            || !shenaseA.equals(value)) {
                        shenaseA = value;
                        dirty = true;
                    }
                    return true;
                case SHENASE_D_KEY:
                    if (shenaseD == null
                            || !shenaseD.equals(value)) {
                        shenaseD = value;
                        dirty = true;
                    }
                    return true;
                case SHENASE_S_KEY:
                    if (shenaseS == null
                            || !shenaseS.equals(value)) {
                        shenaseS = value;
                        dirty = true;
                    }
                    return true;
                case SHENASE_H_KEY:
                    if (shenaseH == null
                            || !shenaseH.equals(value)) {
                        shenaseH = value;
                        dirty = true;
                    }
                    return true;
            }
            return false;
        }
    }

    /**
     * Reads without the lock; an empty or unknown name returns null, as does a known key that was
     * never set or loaded.
     */
    public String getStringOption(String name) {
        if (StringUtils.isEmpty(name)) {
            return null;
        }
        switch (name) {
            case MOBILE_SDK_PREFS_KEY:
                return mobileSdkValue;
            case SDK_VERSION_KEY:
                return sdkVersion;
            case SHENASE_A_KEY:
                return shenaseA;
            case SHENASE_D_KEY:
                return shenaseD;
            case SHENASE_S_KEY:
                return shenaseS;
            case SHENASE_H_KEY:
                return shenaseH;
        }
        return null;
    }

    /**
     * Any name other than QUIET_PERIOD_KEY, including null, returns false. dirty is OR-ed, so an
     * unchanged value keeps earlier changes pending: with quietPeriod 30, setting 30 leaves dirty
     * as it was, while setting 45 makes it true.
     */
    public boolean setQuietPeriod(String name, int value) {
        synchronized (this) {
            if (name != null && name.equals(QUIET_PERIOD_KEY)) {
                dirty |= this.quietPeriod != value;
                this.quietPeriod = value;
                return true;
            }
            return false;
        }
    }

    /**
     * Returns 0 both for a wrong name and for an unset period.
     */
    public int getQuietPeriod(String name) {
        if (!StringUtils.isEmpty(name) && name.equals(QUIET_PERIOD_KEY)) {
            return quietPeriod;
        } else {
            return 0;
        }
    }

    /**
     * Handles only the enable and disable keys; other names return false. Repeating the current
     * value returns true without marking dirty.
     */
    public boolean setLongOption(String name, long value) {
        synchronized (this) {
            if (StringUtils.isEmpty(name)) {
                return false;
            }

            switch (name) {
                case ENABLE_OPTIONS_KEY:
                    if (enableValue == value) {
                        return true;
                    } else {
                        enableValue = value;
                        dirty = true;
                        return true;
                    }
                case DISABLE_OPTIONS_KEY:
                    if (disableValue == value) {
                        return true;
                    }
                    else {
                        disableValue = value;
                        dirty = true;
                        return true;
                    }
            }
            return false;
        }
    }

    /**
     * Unknown or empty names yield 0, which matches an unset option.
     */
    public long getLongOption(String name) {
        if (StringUtils.isEmpty(name)) {
            return 0;
        }
        switch (name) {
            case ENABLE_OPTIONS_KEY:
                return enableValue;
            case DISABLE_OPTIONS_KEY:
                return disableValue;
        }
        return 0;
    }

    /**
     * Loading takes priority: when a merged record decodes, legacy keys are not read at all.
     * Otherwise any legacy values found are saved immediately in merged form. It returns quietly
     * when prefs are unavailable or the constructor left no file name.
     */
    public void initialize() {
        synchronized (this) {
            if (!PrefsEnvironment.PrefsHelper.isAvailable()) {
                DebugLog.debug(logTag, "Invalid state, failed to access pref");
                return;
            } else {
                if (this.sdkContext == null || StringUtils.isEmpty(this.prefFileName)) {
                    DebugLog.infoMessage(logTag, "Invalid context or preference name");
                    return;
                } else {
                    if (loadMergedPreference()) {
                        return;
                    }
                    else if (migrateLegacyPreferences()) {
                        DebugLog.infoMessage(logTag, "Found old shared preference");
                        saveMergedPreference();
                    }
                }
            }
        }
    }

    /**
     * Reads legacy values from two files, the mobile SDK value from its own file and the rest from
     * prefFileName. Each key found is copied into its field and removed from storage, so a stored
     * value can be migrated only once.
     */
    public boolean migrateLegacyPreferences() {
        synchronized (this) {
            if (!PrefsEnvironment.PrefsHelper.isAvailable() || this.sdkContext == null || this.sdkContext.context == null || StringUtils.isEmpty(this.prefFileName)) {
                return false;
            } else {
                boolean foundAny = false;
                // This value lives in its own preference file named after the key itself, not in
                // prefFileName.
                SharedPreferences prefs = this.sdkContext.context.getSharedPreferences(MOBILE_SDK_PREFS_KEY, Context.MODE_PRIVATE);
                // The value is removed from its file only when it was present there.
                if (PrefsEnvironment.PrefsHelper.contains(prefs, MOBILE_SDK_PREFS_KEY)) {
                    foundAny = true;
                    mobileSdkValue = PrefsEnvironment.PrefsHelper.getString(prefs,
                            MOBILE_SDK_PREFS_KEY, "");
                    dirty = true;

                    SharedPreferences.Editor editor = PrefsEnvironment.PrefsHelper.edit(prefs);
                    if (editor != null) {
                        editor.remove(MOBILE_SDK_PREFS_KEY);
                        editor.apply();
                    }
                }

                prefs = this.sdkContext.context.getSharedPreferences(this.prefFileName, Context.MODE_PRIVATE);
                // A stored value of a different type throws ClassCastException and stops reading
                // at that key. Fields read before it keep their new values, and foundAny reflects
                // only those.
                try {
                    if (PrefsEnvironment.PrefsHelper.contains(prefs, ENABLE_OPTIONS_KEY)) {
                        enableValue = PrefsEnvironment.PrefsHelper.getLong(prefs,
                                ENABLE_OPTIONS_KEY, 0);
                        foundAny = true;
                    }
                    if (PrefsEnvironment.PrefsHelper.contains(prefs, DISABLE_OPTIONS_KEY)) {
                        disableValue = PrefsEnvironment.PrefsHelper.getLong(prefs,
                                DISABLE_OPTIONS_KEY, 0);
                        foundAny = true;
                    }
                    if (PrefsEnvironment.PrefsHelper.contains(prefs, SDK_VERSION_KEY)) {
                        sdkVersion = PrefsEnvironment.PrefsHelper.getString(prefs,
                                SDK_VERSION_KEY, "");
                        foundAny = true;
                    }
                    if (PrefsEnvironment.PrefsHelper.contains(prefs, QUIET_PERIOD_KEY)) {
                        quietPeriod = PrefsEnvironment.PrefsHelper.getInt(prefs,
                                QUIET_PERIOD_KEY, 0);
                        foundAny = true;
                    }
                    if (PrefsEnvironment.PrefsHelper.contains(prefs, SHENASE_A_KEY)) {
                        shenaseA = PrefsEnvironment.PrefsHelper.getString(prefs,
                                SHENASE_A_KEY, "");
                        foundAny = true;
                    }
                    if (PrefsEnvironment.PrefsHelper.contains(prefs, SHENASE_D_KEY)) {
                        shenaseD = PrefsEnvironment.PrefsHelper.getString(prefs,
                                SHENASE_D_KEY, "");
                        foundAny = true;
                    }
                    if (PrefsEnvironment.PrefsHelper.contains(prefs, SHENASE_H_KEY)) {
                        shenaseH = PrefsEnvironment.PrefsHelper.getString(prefs,
                                SHENASE_H_KEY, "");
                        foundAny = true;
                    }
                    if (PrefsEnvironment.PrefsHelper.contains(prefs, SHENASE_S_KEY)) {
                        shenaseS = PrefsEnvironment.PrefsHelper.getString(prefs,
                                SHENASE_S_KEY, "");
                        foundAny = true;
                    }
                } catch (ClassCastException ce) {
                    DebugLog.info(logTag, "Found preference of different type", ce);
                }

                // Removes all eight legacy keys whether or not they were present or read; removing
                // an absent key has no effect.
                SharedPreferences.Editor editor = PrefsEnvironment.PrefsHelper.edit(prefs);
                if (editor != null) {
                    editor.remove(ENABLE_OPTIONS_KEY);
                    editor.remove(DISABLE_OPTIONS_KEY);
                    editor.remove(SDK_VERSION_KEY);
                    editor.remove(QUIET_PERIOD_KEY);
                    editor.remove(SHENASE_A_KEY);
                    editor.remove(SHENASE_S_KEY);
                    editor.remove(SHENASE_H_KEY);
                    editor.remove(SHENASE_D_KEY);
                    editor.apply();
                }
                // A true result makes initialize write the merged record straight away.
                dirty |= foundAny;
                return foundAny;
            }
        }
    }

    /**
     * Needs a context, a file name and a non-empty key. It returns false without writing when a
     * record already exists and nothing changed, while a missing record is written even when
     * clean.
     */
    public boolean saveMergedPreference() {
        synchronized (this) {
            if (this.sdkContext == null || this.sdkContext.context == null || StringUtils.isEmpty(this.prefFileName) || StringUtils.isEmpty(this.encryptionKey)) {
                return false;
            } else {

                SharedPreferences prefs = this.sdkContext.context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
                if (PrefsEnvironment.PrefsHelper.contains(prefs, MERGED_PERF_KEY) && !dirty) {
                    return false;
                } else {
                    // Null or empty strings become empty fields, so the plaintext always has nine
                    // fields. For example, enable 5, disable 0, quiet 30, version "6.0" and the
                    // rest unset give "5|0|30|6.0|||||".
                    String token = PayloadDecryptor.encrypt(enableValue + FIELD_SEPARATOR +
                                    disableValue + FIELD_SEPARATOR +
                                    quietPeriod + FIELD_SEPARATOR +
                                    (StringUtils.isEmpty(sdkVersion) ? "" : sdkVersion) + FIELD_SEPARATOR +
                                    (StringUtils.isEmpty(shenaseA) ? "" : shenaseA) + FIELD_SEPARATOR +
                                    (StringUtils.isEmpty(shenaseD) ? "" : shenaseD) + FIELD_SEPARATOR +
                                    (StringUtils.isEmpty(shenaseH) ? "" : shenaseH) + FIELD_SEPARATOR +
                                    (StringUtils.isEmpty(shenaseS) ? "" : shenaseS) + FIELD_SEPARATOR +
                                    (StringUtils.isEmpty(mobileSdkValue) ? "" : mobileSdkValue),
                            encryptionKey, "AES/CTR/PKCS5Padding");

                    // When encryption yields nothing, dirty stays set, so a later save tries
                    // again.
                    if (StringUtils.isEmpty(token)) {
                        return false;
                    } else {
                        PrefsEnvironment.PrefsHelper.saveString(this.sdkContext, prefFileName, MERGED_PERF_KEY, token);
                        // dirty is cleared only after the string is handed to saveString.
                        dirty = false;
                        return true;
                    }
                }
            }
        }
    }

    /**
     * Java monitors are reentrant, so saveMergedPreference takes the same lock again here without
     * blocking.
     */
    public boolean save() {
        synchronized (this) {
            return saveMergedPreference();
        }
    }

    /**
     * Returns false and leaves the fields untouched when a prerequisite fails, no record is
     * stored, the stored string is empty, or decryption yields nothing.
     */
    public boolean loadMergedPreference() {
        synchronized (this) {
            if (!PrefsEnvironment.PrefsHelper.isAvailable() || this.sdkContext == null || StringUtils.isEmpty(this.prefFileName)
                    || StringUtils.isEmpty(this.encryptionKey)) {
                return false;
            } else {
                SharedPreferences prefs = this.sdkContext.context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
                if (PrefsEnvironment.PrefsHelper.contains(prefs, MERGED_PERF_KEY)) {
                    String encrypted = PrefsEnvironment.PrefsHelper.getString(prefs, MERGED_PERF_KEY, "");
                    if (StringUtils.isEmpty(encrypted)) {
                        return false;
                    } else {
                        String decrypted = PayloadDecryptor.decrypt(
                                encrypted, this.encryptionKey, "AES/CTR/PKCS5Padding");
                        if (StringUtils.isEmpty(decrypted)) {
                            return false;
                        } else {
                            // A limit of -1 keeps trailing empty fields so unset trailing values
                            // still count; without it "5|0|30|6.0|||||" would split into only four
                            // parts.
                            String[] values = decrypted.split("\\|", -1);
                            // Fall back to ':' separated records
                            if (values.length != 9) {
                                // A ':' record must have nine fields, or ten when slot four holds
                                // the rl marker; any other count rejects the record.
                                values = decrypted.split(":", -1);
                                if (values.length != 9 && values.length != 10) {
                                    return false;
                                }
                            }

                            // An empty version rejects the record after sdkVersion has already
                            // been overwritten with that empty value; the other fields keep their
                            // earlier contents.
                            sdkVersion = values[SLOT_THREE];
                            if (StringUtils.isEmpty(sdkVersion)) {
                                return false;
                            }
                            // Numeric slots must hold plain decimal numbers, otherwise parseLong
                            // or parseInt throws NumberFormatException out of this method after
                            // sdkVersion has been assigned.
                            enableValue = Long.parseLong(values[SLOT_ZERO]);
                            disableValue = Long.parseLong(values[SLOT_ONE]);
                            quietPeriod = Integer.parseInt(values[SLOT_TWO]);
                            // RL_SUFFIX includes a leading space, so slot four must read " rl" in
                            // any letter case. The marker shifts the five remaining values one
                            // slot right and is appended to the version as ": rl", so "6.0"
                            // becomes "6.0: rl". A ten-field record without the marker takes the
                            // else branch and ignores slot nine.
                            if (values.length == 10 && values[SLOT_FOUR].toLowerCase().equals(RL_SUFFIX)) {
                                sdkVersion += COLON_SEPARATOR + RL_SUFFIX;
                                shenaseA = values[SLOT_FIVE];
                                shenaseD = values[SLOT_SIX];
                                shenaseH = values[SLOT_SEVEN];
                                shenaseS = values[SLOT_EIGHT];
                                mobileSdkValue = values[SLOT_NINE];
                            } else {
                                shenaseA = values[SLOT_FOUR];
                                shenaseD = values[SLOT_FIVE];
                                shenaseH = values[SLOT_SIX];
                                shenaseS = values[SLOT_SEVEN];
                                mobileSdkValue = values[SLOT_EIGHT];
                            }

                            return true;
                        }
                    }
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * The file name joins the package name, a fixed infix and the key, so each key reads and
     * writes its own file. With an empty key prefFileName stays null and every load, save and
     * migration returns false.
     */
    public ProfilingPrefs(@Nonnull ContextHelper context, @Nonnull String key) {
        sdkContext = context;
        encryptionKey = key;
        if (sdkContext != null && !StringUtils.isEmpty(this.encryptionKey)) {
            prefFileName = context.getPackageName() + "TDM" + key;
        }
    }
}
