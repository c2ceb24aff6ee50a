/*
 * Gathers a broad snapshot of app, build, CPU, SIM, device, Wi-Fi, battery and network facts into
 * one string map, then pairs each value with a fixed confidence level for the caller. getRiskInfo
 * drives the work lazily: collectInfo runs every collector against the shared collectedInfo map,
 * initConfidenceTags fills the key-to-level table, and buildResult joins the two into the returned
 * nested map. Each stage runs only while its target map is empty, so the first call does the work
 * and later calls on the same instance return the cached result. One instance is kept per Context
 * through getInstance.
 */
package com.alipay.drabelio.zface.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import androidx.core.app.ActivityCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Holds one cached snapshot per Context. A new instance, with new empty maps, is made whenever
 * getInstance sees a different Context, so it starts from a fresh collection.
 */
public class DeviceInfoCollector {

    /**
     * Source for every system service, content resolver and package lookup; releaseContext sets it
     * to null, after which getInstance treats the instance as stale.
     */
    private Context context;
    /**
     * Raw values keyed by names such as "build_model" or "battery_status"; values may be null, and
     * keys no collector writes are simply absent.
     */
    private HashMap<String, String>  collectedInfo  = new HashMap<>();
    /**
     * Maps each reported key to its confidence level as a string ("1", "2" or "3"), parsed from
     * the "key|level" tables in initConfidenceTags.
     */
    private HashMap<String, String>  confidenceTags = new HashMap<>();
    /**
     * Shared singleton, replaced rather than reused when the caller passes a Context that is not
     * equal to the stored one.
     */
    private static DeviceInfoCollector            instance;
    /**
     * Cached output of buildResult; once non-empty it is returned as is, so values are not
     * refreshed on later calls.
     */
    private HashMap<String, HashMap<String, String>> riskInfo = new HashMap<>();

    /**
     * Private so instances come only from getInstance; the given Context is stored without
     * copying.
     */
    private DeviceInfoCollector(Context context) {
        this.context = context;
    }

    /**
     * Returns null for a null Context. A stored instance is reused only while its Context equals
     * the one passed. After releaseContext that stored Context is null, so equals fails and a new
     * collector is built. Otherwise the old instance has its Context cleared and is replaced.
     */
    @SuppressLint("StaticFieldLeak")
    public static DeviceInfoCollector getInstance(Context context) {
        if (context == null) {
            return null;
        }
        if (instance == null || !context.equals(instance.context)) {
            if(instance != null) {
                releaseContext();
            }
            instance = new DeviceInfoCollector(context);
        }
        return instance;
    }

    /**
     * Drops the singleton's Context reference but keeps the instance and its cached maps; the next
     * getInstance call then replaces it because the Context no longer matches.
     */
    public static void releaseContext() {
        if(instance != null) {
            instance.context = null;
        }
    }

    /**
     * get collected info with confidence.
     *
     * @return collected info.
     */
    public HashMap<String, HashMap<String, String>> getRiskInfo() {
        // Each stage is guarded by its own emptiness check, so the order matters: collection and
        // tags must exist before buildResult reads both.
        if (collectedInfo.isEmpty()) { collectInfo(); }
        if (confidenceTags.isEmpty()) { initConfidenceTags(); }
        // If confidenceTags ended up empty, buildResult returns an empty map and this branch runs
        // again on the next call.
        if (riskInfo.isEmpty()) riskInfo = buildResult();
        return riskInfo;
    }

    /**
     * collect envinfo.
     */
    private void collectInfo() {
        // Each collector sits in its own try so one failing source does not stop the rest. The
        // exception is discarded with nothing printed, and any keys the failed collector already
        // wrote stay in the map.
        try { collectAppInfo(collectedInfo); } catch (Exception e) { e.getStackTrace(); }
        try { collectBuildInfo(collectedInfo); } catch (Exception e) { e.getStackTrace(); }
        try { collectCpuInfo(collectedInfo); } catch (Exception e) { e.getStackTrace(); }
        try { collectSimInfo(collectedInfo); } catch (Exception e) { e.getStackTrace(); }
        try { collectDeviceInfo(collectedInfo); } catch (Exception e) { e.getStackTrace(); }
        try { collectWifiInfo(collectedInfo); } catch (Exception e) { e.getStackTrace(); }
        try { collectBatteryInfo(collectedInfo); } catch (Exception e) { e.getStackTrace(); }
        try { collectCreateTime(collectedInfo); } catch (Exception e) { e.getStackTrace(); }
        try { collectNetworkFlags(collectedInfo); } catch (Exception e) { e.getStackTrace(); }
    }

    /**
     * Only isProxy, isVpn and isApkDebuggable are computed here. isDebug is written as the
     * constant "false".
     */
    private void collectNetworkFlags(HashMap<String, String> map) {
        map.put("isDebug", "false");

        // A non-null http.proxyHost system property counts as a proxy; the host value itself is
        // stored separately as "ip" by collectWifiInfo.
        String host = System.getProperty("http.proxyHost");
        map.put("isProxy", String.valueOf(host != null));

        // With no ConnectivityManager or no active network, networkInfo stays null and isVpn
        // becomes "false".
        ConnectivityManager connMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connMan != null) {
            networkInfo = connMan.getActiveNetworkInfo();
        }
        map.put("isVpn", String.valueOf(networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_VPN));

        // Reads the developer-options flag with a default of 0. Only the value 1 gives "true", so
        // an unset setting reports "false".
        int enabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
        map.put("isApkDebuggable", String.valueOf(enabled == 1));
    }

    /**
     * get package info.
     *
     * @param collectedInfo
     * @throws PackageManager.NameNotFoundException
     */
    private void collectAppInfo(HashMap<String, String> collectedInfo)
            throws PackageManager.NameNotFoundException {
        // Fills the app-level keys. The first two package lookups throw NameNotFoundException out
        // to collectInfo, which then skips every key after that point. Later lookups catch their
        // own failures.
        String packageName = context.getPackageName();
        collectedInfo.put("app_package", packageName);

        PackageManager appPm = context.getPackageManager();

        ApplicationInfo applicationInfo;
        applicationInfo = appPm.getApplicationInfo(packageName, 0);
        String appName = (String) appPm.getApplicationLabel(applicationInfo);
        collectedInfo.put("app_name", appName);

        PackageInfo info;
        info = appPm.getPackageInfo(packageName, 0);
        // Stored as code and name joined by "&", for example versionCode 12 and versionName
        // "1.2.0" give "12&1.2.0".
        collectedInfo.put("app_version", info.versionCode
                + "&" + info.versionName);
        // The platform API level, for example 33, stored as text.
        collectedInfo.put("risk_version", String.valueOf(Build.VERSION.SDK_INT));

        String processName = "";
        int myPid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            // Finds this process's entry by matching its pid; if no entry matches,
            // app_process_name stays the empty string.
            List lists = am.getRunningAppProcesses();
            Iterator iterator = lists.iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) (iterator.next());
                if (processInfo.pid == myPid) {
                    processName = processInfo.processName;
                    break;
                }
            }
        }
        collectedInfo.put("app_process_name", processName);

        try {
            // Hashes only the first signing certificate. Any failure here leaves app_sign_md5
            // unset and the method carries on.
            Signature[] signatures = appPm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            byte[] bytes = signatures[0].toByteArray();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digest = messageDigest.digest(bytes);
            StringBuilder hexString = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF stops negative bytes from sign-extending, and single digits
                // get a leading zero. Byte -1 becomes "ff" and byte 10 becomes "0a", so the
                // 16-byte MD5 always yields 32 hex characters.
                String str = Integer.toHexString(b & 0xFF);
                if (str.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(str);
            }
            collectedInfo.put("app_sign_md5", hexString.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Wall-clock time minus time since boot gives the boot instant. For example, a current
        // time of 1,000,000 ms with 400,000 ms elapsed gives 600,000 ms.
        long bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        collectedInfo.put("boot_time", new Date(bootTime).toString());
        collectedInfo.put("usb_state", getUsbState());
        collectedInfo.put("app_ver_code", String.valueOf(info.versionCode));
        collectedInfo.put("app_first_install_time", new Date(info.firstInstallTime).toString());
        collectedInfo.put("app_last_update_time", new Date(info.lastUpdateTime).toString());
        // Stays -1 if the lookup fails. All bits of -1 are set, so getIntentFlagName then reports
        // "FLAG_ACTIVITY_NEW_TASK".
        int flag = -1;
        try {
            // These are the application's flags; getIntentFlagName tests them against Intent
            // activity-flag bits and reports the first bit that matches.
            flag = appPm.getApplicationInfo(packageName, PackageManager.GET_META_DATA).flags;
        } catch (PackageManager.NameNotFoundException e) {
            e.getStackTrace();
        }
        collectedInfo.put("apk_flags", getIntentFlagName(flag));
        collectedInfo.put("apk_isUserAMonkey", String.valueOf(android.app.ActivityManager.isUserAMonkey()));

        String apk_launcher = "";
        List<ActivityManager.AppTask> tasks = null;
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null) {
            tasks = mActivityManager.getAppTasks();
        }
        // Each task overwrites apk_launcher, so the value comes from the last task in the list,
        // and it stays "" when there are no tasks.
        if (tasks != null) {
            for (ActivityManager.AppTask appTask : tasks) {
                ActivityManager.RecentTaskInfo taskInfo = appTask.getTaskInfo();
                String taskInfoStr = taskInfo.toString();
                // skip "baseIntent=Intent" and the following separator character
                int start = taskInfoStr.indexOf("baseIntent=Intent") + 18;
                // Keeps everything from the offset up to and including the first "}" after it, so
                // the text of the base Intent's braces is captured.
                apk_launcher = taskInfoStr.substring(start, taskInfoStr.indexOf("}", start) + 1);
            }
        }
        collectedInfo.put("apk_launcher", apk_launcher);
    }

    /**
     * get buildinfo.
     *
     * @param map
     */
    private void collectBuildInfo(HashMap<String, String> map) {
        // Copies static Build fields directly; any of them may be null or "unknown" on a given
        // device, and nothing here checks them.
        map.put("build_version_release", Build.VERSION.RELEASE);
        map.put("build_version_security_patch", Build.VERSION.SECURITY_PATCH);
        map.put("build_fingerprint", Build.FINGERPRINT);
        map.put("build_hardware", Build.HARDWARE);
        map.put("build_host", Build.HOST);
        map.put("build_time", String.valueOf(Build.TIME));
        map.put("build_device", Build.DEVICE);
        map.put("build_model", Build.MODEL);
        map.put("build_brand", Build.BRAND);
        map.put("build_product", Build.PRODUCT);
        // Joins the supported ABIs with a trailing space after each, for example "arm64-v8a
        // armeabi-v7a ".
        StringBuilder cpuAbis = new StringBuilder();
        for (String suppAbi : Build.SUPPORTED_ABIS) {
            cpuAbis.append(suppAbi).append(" ");
        }
        map.put("build_cpu_abis", cpuAbis.toString());
        map.put("build_display", Build.DISPLAY);
        map.put("build_id", Build.ID);
        map.put("build_manufacturer", Build.MANUFACTURER);
        map.put("build_board", Build.BOARD);
        map.put("build_bootloader", Build.BOOTLOADER);
        map.put("build_radio", Build.getRadioVersion());
        map.put("build_tags", Build.TAGS);
        map.put("build_user", Build.USER);
    }

    /**
     * get cpu info.
     *
     * @param map
     */
    private void collectCpuInfo(HashMap<String, String> map) {

        // Mixes one /proc/cpuinfo scan with single-line reads from sysfs. Unreadable sysfs files
        // yield an error string, not a missing key.
        map.put("cores", String.valueOf(Runtime.getRuntime().availableProcessors()));

        StringBuilder processFlags = new StringBuilder();
        StringBuilder cpuFeatures = new StringBuilder();
        String hardware = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new FileReader("/proc/cpuinfo")
            );

            String line;
            while ((line = reader.readLine()) != null) {
                // Every line containing "Hardware" overwrites the value, so the last such line
                // wins, and it is stored under vender_id, not under hardware.
                if (line.contains("Hardware")) {
                    hardware = line.split(":")[1].trim();
                }

                // x86 kernels report a "flags" line and ARM kernels a "Features" line. Repeated
                // lines, for example one per core, are appended with no separator, so "fp asimd"
                // twice becomes "fp asimdfp asimd".
                if (line.startsWith("flags")) {
                    processFlags.append(line.substring(line.indexOf(":") + 1).trim());
                } else if (line.startsWith("Features")) {
                    cpuFeatures.append(line.substring(line.indexOf(":") + 1).trim());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed in finally so it is released even when a read fails part way.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        map.put("features", cpuFeatures.toString());
        map.put("flags", processFlags.toString());
        // The hardware key is taken from Build.HARDWARE, not from the parsed cpuinfo line.
        map.put("hardware", Build.HARDWARE);
        map.put("cur_freq",
                readFirstLine("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq"));
        map.put("max_freq",
                readFirstLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
        map.put("min_freq",
                readFirstLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"));
        map.put("module_name", getChipName());
        map.put("processor", Build.MODEL);
        map.put("vender_id", hardware);
        // Raw text of thermal zone 0, stored without unit conversion.
        map.put("ctemp", readFirstLine("/sys/class/thermal/thermal_zone0/temp"));
        // Records only whether /proc/cpuinfo exists, separately from whether the scan above
        // succeeded.
        map.put("cpresent", String.valueOf(new File("/proc/cpuinfo").exists()));
    }

    /**
     * collect sim info.
     *
     * @param telephonyMap
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("HardwareIds")
    private void collectSimInfo(HashMap<String, String> telephonyMap) {
        // Fills two SIM slots with keys suffixed "1" and "2", then device-wide identifiers.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        if (subscriptionManager != null) {
            List<SubscriptionInfo> subscriptionInfos = new ArrayList<>();
            // Without READ_PHONE_STATE the list stays empty, so both slots fall to the null
            // branch. The null check below also covers a null list returned by the platform.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                subscriptionInfos = subscriptionManager.getActiveSubscriptionInfoList();
            }
            // Always two passes. Slot i uses the i-th active subscription when present; otherwise
            // its four keys are set to null so they exist in the map.
            for (int i = 0; i < 2; i++) {
                if (subscriptionInfos != null && i < subscriptionInfos.size()) {
                    String operatorName = subscriptionInfos.get(i).getCarrierName().toString();
                    String subscriptionId = String.valueOf(subscriptionInfos.get(i).getSubscriptionId());
                    String iccId = subscriptionInfos.get(i).getIccId();
                    telephonyMap.put("operator" + (i + 1), operatorName);
                    telephonyMap.put("subscriberId" + (i + 1), subscriptionId);
                    telephonyMap.put("simSerialNumber" + (i + 1), iccId);

                    int netType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
                    if (tm != null) {
                        // Builds a TelephonyManager bound to this subscription to read that slot's
                        // network type; with no TelephonyManager it stays NETWORK_TYPE_UNKNOWN.
                        netType = tm.createForSubscriptionId(Integer.parseInt(subscriptionId)).getNetworkType();
                    }
                    telephonyMap.put("netType" + (i + 1), String.valueOf(netType));
                } else {
                    telephonyMap.put("operator" + (i + 1), null);
                    telephonyMap.put("subscriberId" + (i + 1), null);
                    telephonyMap.put("simSerialNumber" + (i + 1), null);
                    telephonyMap.put("netType" + (i + 1), null);
                }
                String deviceId = null;
                try {
                    Method method = null;
                    if (tm != null) {
                        // getImei(int) is looked up by reflection and called for slot index i. It
                        // runs for both slots even when the slot has no subscription, and any
                        // failure leaves device_id null.
                        method = tm.getClass().getMethod("getImei", int.class);
                    }
                    if (method != null) {
                        deviceId = (String) method.invoke(tm, i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                telephonyMap.put("device_id" + (i + 1), deviceId);
            }
        }
        // Runs even when SubscriptionManager is null. In that case the per-slot keys are absent
        // and later turn into "" in buildResult.
        telephonyMap.put("aid_android_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        telephonyMap.put("sid_build_serial", Build.SERIAL);

        // Operator and country values are read only when a TelephonyManager exists; otherwise
        // these keys are absent.
        if (tm != null) {
            telephonyMap.put("sim_card_state", String.valueOf(tm.getSimState()));
            telephonyMap.put("network_country_iso", tm.getNetworkCountryIso());
            telephonyMap.put("network_operator", tm.getNetworkOperator());
            telephonyMap.put("network_operator_name", tm.getNetworkOperatorName());
            telephonyMap.put("country_code", tm.getSimCountryIso());
            telephonyMap.put("sim_operator", tm.getSimOperator());
            telephonyMap.put("sim_operator_name", tm.getSimOperatorName());
        }
    }

    /**
     * get device info.
     *
     * @param map
     */
    @SuppressLint("HardwareIds")
    private void collectDeviceInfo(HashMap<String, String> map) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Hash of the default normal typeface object, stored as decimal text.
        map.put("font_hash", String.valueOf(Typeface.defaultFromStyle(Typeface.NORMAL).hashCode()));
        // Same ANDROID_ID value that collectSimInfo stores as aid_android_id.
        map.put("uuid", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));

        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = null;
        if (mActivityManager != null) {
            info = mActivityManager.getDeviceConfigurationInfo();
        }
        // reqGlEsVersion packs the major version in the high 16 bits and the minor version in the
        // low bits, so ES 3.2 is 0x30002 and is stored as "196610". Without an ActivityManager, 0
        // is stored.
        map.put("gles", String.valueOf(info != null ? info.reqGlEsVersion : 0));

        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        if (mActivityManager != null) {
            mActivityManager.getMemoryInfo(outInfo);
        }
        // Stays 0 when there is no ActivityManager, because the MemoryInfo is then never filled.
        long totalRam = outInfo.totalMem;

        File internalStorage = Environment.getDataDirectory();
        StatFs internalStat = new StatFs(internalStorage.getAbsolutePath());
        long internalStorageSize = internalStat.getBlockSizeLong() * internalStat.getBlockCountLong();
        File externalStorage = Environment.getExternalStorageDirectory();
        StatFs externalStat = new StatFs(externalStorage.getAbsolutePath());
        long externalStorageSize = externalStat.getBlockCountLong() * externalStat.getBlockSizeLong();
        // Sum of total RAM and the byte sizes of the data and external storage partitions. For
        // example, 4,000,000,000 + 60,000,000,000 + 50,000,000,000 gives "114000000000".
        long ramRomSdcard = totalRam + internalStorageSize + externalStorageSize;
        map.put("ram_rom_sdcard", String.valueOf(ramRomSdcard));

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width and height in pixels separated by a space, for example "1080 2340".
        map.put("screen_size", dm.widthPixels + " " + dm.heightPixels);

        // Reports -1 when the brightness setting cannot be read.
        int light = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
        map.put("screen_brightness", String.valueOf(light));

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean screenOn = pm != null && pm.isInteractive();
        map.put("screen_on", String.valueOf(screenOn));

        SensorManager mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensorList = null;
        if (mSensorManager != null) {
            sensorList = mSensorManager.getSensorList(Sensor.TYPE_ALL);
        }
        // Key is written only when a sensor list was obtained, as the list's toString.
        if (sensorList != null) {
            map.put("sensor_name_list", sensorList.toString());
        }

        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        String provider = null;
        if (lm != null) {
            // Passing false lets the best provider be chosen even if it is disabled.
            provider = lm.getBestProvider(criteria, false);
        }

        // Both fine and coarse location permissions must be granted; otherwise both keys get "NO
        // PERMISSIONS".
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            @SuppressLint("MissingPermission") Location lastLocation = lm.getLastKnownLocation(provider);
            String gpsInfo = "";
            if (lastLocation != null) {
                double latitude = lastLocation.getLatitude();
                double longitude = lastLocation.getLongitude();
                // Latitude and longitude separated by a space; stays "" when there is no last
                // known fix.
                gpsInfo = latitude + " " + longitude;
            }
            map.put("gps_info", gpsInfo);
            // Stores only the first cell's description, or "" when the cell list is empty.
            map.put("base_station_info", tm.getAllCellInfo().size() == 0 ? "" : tm.getAllCellInfo().get(0).toString());
        } else {
            map.put("gps_info", "NO PERMISSIONS");
            map.put("base_station_info", "NO PERMISSIONS");
        }
    }

    /**
     * get WiFi info.
     *
     * @param map
     */
    @SuppressLint("HardwareIds")
    private void collectWifiInfo(HashMap<String, String> map) {
        // Obtained from the application Context.
        WifiManager mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // Proxy host and port come from JVM system properties and are null when no proxy is set.
        String ip = System.getProperty("http.proxyHost");
        map.put("ip", ip);

        String ports = System.getProperty("http.proxyPort");
        map.put("port", ports);

        List<String> macList = new ArrayList<>();
        // Scan results and connection details are written only with ACCESS_WIFI_STATE; without it,
        // these five keys are absent.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
            List<ScanResult> list = mWifiManager.getScanResults();
            for (ScanResult scanResult : list) {
                macList.add(scanResult.BSSID);
            }
            // Formatted by List.toString, for example "[aa:bb:cc:dd:ee:ff, 11:22:33:44:55:66]".
            map.put("macList", macList.toString());

            WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
            map.put("wifiMac", mWifiInfo.getMacAddress());
            map.put("wifiSSID", mWifiInfo.getSSID());
            map.put("wifiBSSID", mWifiInfo.getBSSID());
            map.put("wifiIp", formatIpAddress(mWifiInfo.getIpAddress()));
        }
        // Written regardless of Wi-Fi permission.
        map.put("http_agent", System.getProperty("http.agent"));
    }

    /**
     * get formated IP String.
     *
     * @param ipAddress
     * @return formated IP.
     */
    private String formatIpAddress(int ipAddress) {
        // The lowest byte is printed first, matching the byte order WifiInfo uses. 0x0101A8C0
        // gives 192.168.1.1. Masking with 0xff after each shift removes sign extension, so
        // negative ints still print correctly.
        return (ipAddress & 0xff) + "."
                + (ipAddress >> 8 & 0xff) + "."
                + (ipAddress >> 16 & 0xff) + "."
                + (ipAddress >> 24 & 0xff);
    }

    /**
     * get battery info.
     *
     * @param map
     */
    @SuppressLint("InlinedApi")
    private void collectBatteryInfo(HashMap<String, String> map) {
        // Passing a null receiver returns the last sticky battery broadcast without registering
        // anything. With no broadcast, the defaults set above are kept.
        BatteryManager mBatteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        int temperature = 0;
        int voltage = 0;
        int health = 0;
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryStatus != null) {
            temperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            // Temperature is in tenths of a degree Celsius and voltage in millivolts, both stored
            // as raw integers.
            voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
            health = batteryStatus.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
        }

        // The battery counts as present when the capacity property is non-zero.
        boolean isPresent = mBatteryManager != null && (mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) != 0);

        // Indexed directly by the BatteryManager status constant, 1 to 5; index 0 labels a zero
        // status.
        String[] status_enum = {
                "BATTERY_STATUS_NO_FIND",
                "BATTERY_STATUS_UNKNOWN",
                "BATTERY_STATUS_CHARGING",
                "BATTERY_STATUS_DISCHARGING",
                "BATTERY_STATUS_NOT_CHARGING",
                "BATTERY_STATUS_FULL"
        };
        int status_num = mBatteryManager != null ? mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS) : 0;
        // Any status outside 0 to 5 is stored with the label "BATTERY_HEALTH_CROSS_BORDER".
        if (status_num < 6 && status_num >= 0) {
            map.put("battery_status", status_enum[status_num]);
        } else {
            map.put("battery_status", "BATTERY_HEALTH_CROSS_BORDER");
        }

        String technology = null;
        int plugged_num = 0;
        if (batteryStatus != null) {
            // Defaults to -1 when the extra is missing, which lands in the out-of-range branch
            // below; it stays 0 when there is no broadcast at all.
            plugged_num = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            technology = batteryStatus.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        }

        // Plugged values are 1 for AC, 2 for USB and 4 for wireless. Index 3 is not a plugged
        // source, so it shares the "not found" label, and 0 means unplugged.
        String[] plugged = {
                "BATTERY_STATUS_NO_FIND",
                "BATTERY_PLUGGED_AC",
                "BATTERY_PLUGGED_USB",
                "BATTERY_STATUS_NO_FIND",
                "BATTERY_PLUGGED_WIRELESS",
        };
        // Indexed by the EXTRA_HEALTH constant: for example 2 gives "BATTERY_HEALTH_GOOD" and 7
        // gives "BATTERY_HEALTH_COLD".
        String[] health_str = {
                "BATTERY_HEALTH_NO_FIND",
                "BATTERY_HEALTH_UNKNOWN",
                "BATTERY_HEALTH_GOOD",
                "BATTERY_HEALTH_OVERHEAT",
                "BATTERY_HEALTH_DEAD",
                "BATTERY_HEALTH_OVER_VOLTAGE",
                "BATTERY_HEALTH_UNSPECIFIED_FAILURE",
                "BATTERY_HEALTH_COLD",
        };

        if (health < 8 && health >= 0) {
            map.put("battery_health", health_str[health]);
        } else {
            map.put("battery_health", "BATTERY_HEALTH_CROSS_BORDER");
        }

        map.put("battery_present", String.valueOf(isPresent));
        // Level and scale are stored separately. The charge percentage is level times 100 divided
        // by scale, for example 45 over 100 is 45 percent.
        map.put("battery_level", String.valueOf(batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : 0));
        map.put("battery_scale", String.valueOf(batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : 0));

        if (plugged_num < 5 && plugged_num >= 0) {
            map.put("battery_plugged", plugged[plugged_num]);
        } else {
            map.put("battery_plugged", "BATTERY_HEALTH_CROSS_BORDER");
        }
        map.put("battery_voltage", String.valueOf(voltage));
        // The temperature is stored under the key battery_template.
        map.put("battery_template", String.valueOf(temperature));
        map.put("battery_technology", technology);
    }

    /**
     * collect create time.
     *
     * @param map
     */
    private void collectCreateTime(HashMap<String, String> map) {
        // Always null, so buildResult reports createTime with empty content.
        map.put("createTime", null);
    }

    /**
     * return a desc String to indicate the start of activity
     *
     * @param flags
     * @return desc String
     */
    private String getIntentFlagName(int flags) {
        // Bits are tested in a fixed order and the first match wins. Flags holding both CLEAR_TOP
        // and SINGLE_TOP give "FLAG_ACTIVITY_CLEAR_TOP", and 0 gives "None".
        if ((Intent.FLAG_ACTIVITY_NEW_TASK & flags) != 0) {
            return "FLAG_ACTIVITY_NEW_TASK";
        } else if ((Intent.FLAG_ACTIVITY_CLEAR_TOP & flags) != 0) {
            return "FLAG_ACTIVITY_CLEAR_TOP";
        } else if ((Intent.FLAG_ACTIVITY_SINGLE_TOP & flags) != 0) {
            return "FLAG_ACTIVITY_SINGLE_TOP";
        } else {
            return "None";
        }
    }

    /**
     * read first line of file, usually used for different kinds of files from /sys.
     *
     * @param filePath
     * @return first line of file.
     */
    private static String readFirstLine(String filePath) {
        BufferedReader reader = null;
        try {
            // Returns a trimmed first line or one of three fixed error strings; callers store
            // whichever comes back, so an error text looks like an ordinary value in the map.
            reader = new BufferedReader(new FileReader(filePath));
            String firstLine = reader.readLine();
            reader.close();
            // An empty file has no first line and gives "".
            return firstLine == null ? "" : firstLine.trim();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "File Not Found";
        } catch (SecurityException e) {
            e.printStackTrace();
            return "Permission Denied";
        } catch (IOException e) {
            e.printStackTrace();
            return "N/A";
        } finally {
            // The finally block closes the reader on every exit path, including those that return
            // an error string before the explicit close ran.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * get system API android.os.SystemProperties.get("ro.hardware.chipname").
     *
     * @return systemProperties result.
     */
    private String getChipName() {
        try {
            // Calls the static SystemProperties.get(String) by reflection. The class object passed
            // as receiver is ignored for a static method. Any failure returns a fixed error
            // message that is stored as module_name.
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            java.lang.reflect.Method getMethod = systemPropertiesClass.getMethod("get", String.class);
            return (String) getMethod.invoke(systemPropertiesClass, "ro.hardware.chipname");
        } catch (Exception e) {
            e.printStackTrace();
            return "Error accessing system properties";
        }
    }

    @SuppressLint("InlinedApi")
    private String getUsbState() {
        String plugged = "";
        // Reads the sticky battery broadcast again; status stays -1 without it.
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = -1;

        if (batteryStatus != null) {
            status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, status);
        }

        // Infers the connection from charge status only: charging or full counts as connected,
        // whatever the power source, and any other status counts as disconnected.
        if (status == BatteryManager.BATTERY_STATUS_CHARGING)
            plugged = "USB_CONNECTED";
        else if (status == BatteryManager.BATTERY_STATUS_FULL)
            plugged = "USB_CONNECTED";
        else
            plugged = "USB_DISCONNECTED";
        return plugged;
    }

    private void initConfidenceTags() {
        // Each entry is "key|level". The levels are stored verbatim, and a key never filled by a
        // collector, such as app_list or api1_mac, still appears in the result with empty content.
        String[] credibleInfo = {
                "app_package|3",
                "app_name|3",
                "app_version|3",
                "risk_version|3",
                "app_process_name|3",
                "app_sign_md5|3",
                "build_version_release|3",
                "build_version_security_patch|3",
                "build_fingerprint|3",
                "build_hardware|3",
                "build_host|3",
                "build_time|3",
                "build_device|3",
                "build_model|1",
                "build_brand|1",
                "build_product|3",
                "build_cpu_abis|3",
                "build_display|3",
                "build_id|3",
                "build_manufacturer|3",
                "build_board|3",
                "build_bootloader|3",
                "build_radio|3",
                "build_tags|3",
                "build_user|3",
                "cores|3",
                "features|1",
                "flags|1",
                "hardware|3",
                "cur_freq|1",
                "max_freq|1",
                "min_freq|1",
                "module_name|1",
                "processor|3",
                "vender_id|1",
                "ctemp|1",
                "cpresent|1",
                "font_hash|3",
                "uuid|3",
                "netType1|3",
                "netType2|3",
                "operator1|3",
                "operator2|3",
                "device_id1|3",
                "device_id2|3",
                "subscriberId1|3",
                "subscriberId2|3",
                "simSerialNumber1|3",
                "simSerialNumber2|3",
                "aid_android_id|3",
                "sid_build_serial|3",
                "sim_card_state|3",
                "network_country_iso|3",
                "network_operator|1",
                "network_operator_name|1",
                "country_code|1",
                "sim_operator|1",
                "sim_operator_name|1",
                "gles|3",
                "ram_rom_sdcard|3",
                "ip|3",
                "port|3",
                "macList|3",
                "wifiMac|3",
                "wifiSSID|3",
                "wifiBSSID|3",
                "wifiIp|3",
                "api1_mac|3",
                "api1_name|3",
                "battery_status|3",
                "battery_health|2",
                "battery_present|3",
                "battery_level|1",
                "battery_scale|2",
                "battery_plugged|2",
                "battery_voltage|2",
                "battery_template|1",
                "battery_technology|2",
                "http_agent|3",
                "screen_size|3",
                "screen_brightness|3",
                "screen_on|3",
                "sensor_name_list|3",
                "gps_info|1",
                "base_station_info|3",
                "createTime|1",
                "boot_time|3",
                "usb_state|2",
                "app_ver_code|3",
                "app_first_install_time|3",
                "app_last_update_time|3",
                "apk_flags|3",
                "apk_isUserAMonkey|3",
                "apk_launcher|3",
                "app_list|1",
        };
        // Risk flags use the same format. Only isDebug, isProxy, isVpn and isApkDebuggable are
        // written by collectNetworkFlags; the rest are reported with empty content.
        String[] riskItem = {
                "isEmulator|1",
                "isInject|1",
                "isMemdump|1",
                "isDebug|3",
                "isMultirun|1",
                "isFlawJanus|1",
                "isProxy|3",
                "isVpn|1",
                "isRoot|1",
                "os_debugable|1",
                "isFrameAttack|1",
                "inject_frame|1",
                "isHooK|1",
                "isSimulateGPS|1",
                "imeiIllegality|1",
                "isAdbDebug|1",
                "isScreenRead|1",
                "isScreenPresentatin|1",
                "isCloudPhone|1",
                "isGroupControl|1",
                "isVirtualApp|1",
                "isApkDebuggable|3",
                "isBatteryCharge|1",
                "unFasten|1",
                "noSim|1",
                "noBattery|1",
                "isRom|1",
                "fake-camera|1",
                "fake-device|1",
                "vcam|1",
                "wipeking|1",
                "hasAutoTools|1",
        };
        // The bounds 95 and 32 equal the two arrays' lengths, so any entry added or removed needs
        // the bound changed too. A byte counter cannot go past 127. The pipe is escaped because
        // split takes a regular expression.
        for (byte i = 0; i < 95; i++) {
            String[] tmp = credibleInfo[i].split("\\|");
            confidenceTags.put(tmp[0], tmp[1]);
        }
        for (byte i = 0; i < 32; i++) {
            String[] tmp = riskItem[i].split("\\|");
            confidenceTags.put(tmp[0], tmp[1]);
        }
    }

    /**
     * Output keys come only from confidenceTags, so collected values without a tag are dropped.
     * Each key maps to {"content", "confidence"}, for example build_model gives content "Pixel 7"
     * and confidence "1".
     */
    private HashMap<String, HashMap<String, String>> buildResult() {
        HashMap<String, HashMap<String, String>> result = new HashMap<>();
        if(confidenceTags == null || confidenceTags.isEmpty()) {
            return result;
        }
        for (String key : confidenceTags.keySet()) {
            HashMap<String, String> info = new HashMap<>();
            String content = collectedInfo.get(key);
            // Null or missing values become "", so every tagged key is present with a non-null
            // content string.
            if (content == null) {
                content = "";
            }
            info.put("content", content);
            info.put("confidence", confidenceTags.get(key));
            result.put(key, info);
        }
        return result;
    }
}
