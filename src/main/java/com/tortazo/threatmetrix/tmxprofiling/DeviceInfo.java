/*
 * Static helpers that read device, package, storage, CPU, memory and network facts from Android
 * services, settings and system files. Most of them catch their own failures, while the SHA helper
 * throws IllegalStateException if the digest algorithm is missing. The fingerprint helpers combine
 * their inputs in a fixed order (sorted maps and sorted font names) so that the same device
 * produces the same hash on every run.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.annotation.Nullable;

/** Reads the device facts that the collectors report. A fact that can't be read gives null, 0 or false. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static class TimezoneData {
        /** Minutes east of GMT, without daylight saving. */
        public int gmtOffset;
        /** Minutes that daylight saving adds. */
        public int dstDiff;
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static String getDeviceName(ContextHelper contextHelper) {
        // The user-set device name wins; Build.MODEL is used only when that setting is absent.
        String name = Settings.Global.getString(contextHelper.context.getContentResolver(), "device_name");
        return name != null ? name : Build.MODEL;
    }

    /** The network operator's name and MCC+MNC, e.g. "Telco,310260". */
    public static String getCellInfo(TelephonyManager tm) {
        return tm.getNetworkOperatorName() + "," + tm.getNetworkOperator();
    }

    /** The id of the registered GSM or LTE cell, or null. */
    @Nullable
    public static String getCellId(TelephonyManager tm) {
        try {
            List<CellInfo> cells = tm.getAllCellInfo();
            // A null cell list is treated as empty, giving null.
            for (CellInfo cell : cells == null ? new ArrayList<CellInfo>() : cells) {
                // Returns the first registered LTE or GSM cell in list order; cells of other radio
                // types are skipped.
                if (cell.isRegistered() && cell instanceof CellInfoLte) {
                    CellIdentityLte id = ((CellInfoLte) cell).getCellIdentity();
                    return String.valueOf(id.getCi());
                }
                if (cell.isRegistered() && cell instanceof CellInfoGsm) {
                    CellIdentityGsm id = ((CellInfoGsm) cell).getCellIdentity();
                    return String.valueOf(id.getCid());
                }
            }
        } catch (SecurityException e) {
            // Thrown when location permission is missing; the error is reported and the result is
            // null.
            ErrorReporter.report(e);
        }
        return null;
    }

    public static boolean readTimezoneData(TimezoneData data) {
        TimeZone zone = TimeZone.getDefault();
        // Milliseconds are converted to minutes, so a raw offset of 19800000 gives 330 and DST
        // savings of 3600000 give 60; zones without DST give 0.
        data.gmtOffset = zone.getRawOffset() / 60000;
        data.dstDiff = zone.getDSTSavings() / 60000;
        // Always returns true; the values are delivered through data.
        return true;
    }

    public static int getEncryptStatus(Context context) {
        Object service = context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // 0 when no device policy service is available.
        return service instanceof DevicePolicyManager ? ((DevicePolicyManager) service).getStorageEncryptionStatus() : 0;
    }

    /** "1" when developer options are on. */
    @Nullable
    public static String getDevEnabledStatus(Context context) {
        return Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED);
    }

    public static String formatPluginInfo(List<String> plugins) {
        return StringUtils.join(plugins, ";", true);
    }

    /** The paths of those given that exist. */
    public static List<String> findRootPaths(TelephonyManager tm, List<String> paths) {
        List<String> found = new ArrayList<>();
        for (String path : paths) {
            if (new File(path).exists()) {
                found.add(path);
            }
        }
        return found;
    }

    /** Charge level and power source, e.g. "80%,USB", or null. */
    @Nullable
    public static String getBatteryInfo(Context context) {
        // With a null receiver nothing is registered; the call only returns the last sticky
        // battery broadcast.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return null;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int plugged = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        String source = plugged == BatteryManager.BATTERY_PLUGGED_AC ? "AC" : plugged == BatteryManager.BATTERY_PLUGGED_USB ? "USB"
                : plugged == 0 ? "battery" : "wireless";
        // Level 40 of scale 50 gives "80%"; a scale of 0 or less reports the raw level, and a
        // missing level shows as "-1%". Any nonzero plug value other than AC or USB is called
        // "wireless".
        return (scale > 0 ? level * 100 / scale : level) + "%," + source;
    }

    /** Seconds since the epoch at the last boot. */
    public static long getBootTime() {
        // Wall-clock time minus uptime, e.g. 1700000500000 ms now with 500000 ms up gives
        // 1700000000.
        return (System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000;
    }

    public static long getFreeSpace() {
        StatFsReader statFs = new StatFsReader(android.os.Environment.getDataDirectory().getPath());
        // Available blocks times block size gives bytes; StatFsReader does the reading.
        return statFs.getAvailableBlockCount() * statFs.getBlockSize();
    }

    public static long getTotalSpace() {
        StatFsReader statFs = new StatFsReader(android.os.Environment.getDataDirectory().getPath());
        return statFs.getBlockCount() * statFs.getBlockSize();
    }

    /** Boot time and free MiB, e.g. "1700000000:2048"; it changes with a reboot or a large write. */
    public static String getDeviceState(long freeSpace, long bootTime) {
        // Shifting right by 20 turns bytes into whole MiB: 2147483648 bytes gives 2048.
        return bootTime + ":" + (freeSpace >> 20);
    }

    /** The SHA-1 of the sorted names of the system fonts, with their count put in count; null without a font folder. */
    @Nullable
    public static String getFontHash(StringBuilder count) {
        // list returns null when the folder is missing or can't be read.
        String[] fonts = new File("/system/fonts").list();
        if (fonts == null) {
            return null;
        }
        // Sorted so the hash doesn't depend on the order the directory listing returns.
        Arrays.sort(fonts);
        count.append(fonts.length);
        return sha(String.join(",", fonts), "SHA-1");
    }

    /** Seconds since the epoch at the first install. */
    public static long getInstallTime(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 when the package can't be found.
        return info == null ? 0 : info.firstInstallTime / 1000;
    }

    /** Seconds since the epoch at the last update. */
    public static long getModifyTime(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.lastUpdateTime / 1000;
    }

    public static int getNumCpuCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** The highest maximum frequency of the cores in kHz, or null. */
    @Nullable
    public static String getCpuSpeed(int cores) {
        long max = 0;
        for (int i = 0; i < cores; i++) {
            // A core whose file is missing or unreadable counts as 0.
            String line = firstLine("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
            try {
                // Trimmed because the file ends with a newline.
                max = Math.max(max, line == null ? 0 : Long.parseLong(line.trim()));
            } catch (NumberFormatException e) {
                // not a number: skip this core
            }
        }
        // Null when no core gave a positive value.
        return max == 0 ? null : String.valueOf(max);
    }

    public static Map<String, String> getBuildProps() {
        // A TreeMap keeps keys sorted, so the map's text form is the same on every run.
        Map<String, String> props = new TreeMap<>();
        props.put("ro.product.board", Build.BOARD);
        props.put("ro.hardware", Build.HARDWARE);
        props.put("ro.build.fingerprint", Build.FINGERPRINT);
        // Only the first, preferred ABI is kept; an empty ABI list gives "".
        props.put("ro.product.cpu.abi", Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "");
        return props;
    }

    /** /proc/meminfo as name to value, e.g. "MemTotal" to "3825648 kB"; empty if it can't be read. */
    public static Map<String, String> getMemInfo() {
        Map<String, String> info = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    // Only lines with a name before the colon are kept; the value keeps its unit,
                    // e.g. "3825648 kB".
                    info.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
        } catch (IOException e) {
            // A read that fails part way drops everything read so far, so the result is never
            // partial.
            info.clear();
        }
        return info;
    }

    /** SHA-256 over the Android ID, the build props and the memory size. */
    public static String getDeviceFingerprint(ContextHelper contextHelper, Map<String, String> buildProps, Map<String, String> memInfo) {
        String androidId = Settings.Secure.getString(contextHelper.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The text is built as id|{k=v, ...}|total in sorted key order; a missing Android ID or
        // MemTotal enters the hash as "null".
        return sha(androidId + "|" + new TreeMap<>(buildProps) + "|" + memInfo.get("MemTotal"), "SHA-256");
    }

    public static String getCpuName(Map<String, String> buildProps) {
        return buildProps.get("ro.hardware");
    }

    public static String getOsName() {
        return "Android";
    }

    /** The kernel's name and version, e.g. "Linux 5.10.43". */
    public static String getConfOs() {
        // Null system properties print as "null".
        return System.getProperty("os.name") + " " + System.getProperty("os.version");
    }

    /** Package name and version name, e.g. "my.garvivia.app 1.0". */
    @Nullable
    public static String getAppInfo(ContextHelper contextHelper) {
        PackageInfo info = packageInfo(contextHelper.context);
        // A null versionName prints as "null".
        return info == null ? null : info.packageName + " " + info.versionName;
    }

    /** Whether the location carries the mock extra that test providers set. */
    public static boolean isMockLocation(Location location) {
        // False when the location has no extras or the flag is missing.
        return location.getExtras() != null && location.getExtras().getBoolean("mockLocation");
    }

    /** Loopback, link-local and private-range addresses, checked on the literal without a DNS lookup. */
    public static boolean isPrivateAddress(String host) {
        String h = host.toLowerCase(Locale.US);
        return h.equals("localhost") || h.contains(":") && h.matches("::1|fe80:.*|f[cd].*")
                || h.matches("(127|10)\\..*|192\\.168\\..*|169\\.254\\..*|172\\.(1[6-9]|2[0-9]|3[01])\\..*");
    }

    @Nullable
    private static PackageInfo packageInfo(Context context) {
        try {
            // Flag 0 asks for basic package info only.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Nullable
    private static String firstLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            // Only the first line is read; an empty file gives null.
            return reader.readLine();
        } catch (IOException e) {
            return null;
        }
    }

    private static String sha(String text, String algorithm) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                // Two lowercase hex digits per byte, so SHA-1 gives 40 characters and SHA-256
                // gives 64.
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1 and SHA-256, so this is not expected to
            // happen with the algorithms used here.
            throw new IllegalStateException(e);
        }
    }
}
