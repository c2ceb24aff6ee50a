/*
 * Reports the device's build, OS, language and process facts to the profile. ProfileManager calls
 * collect first and putReport afterwards. collect reads the app info and process ids only once and
 * keeps them in fields, while putReport reads the Build values fresh on every call and writes
 * everything into the report map. A collector built with a nonzero option mask takes part only in
 * passes whose flags include that mask.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import android.os.Build;
import android.system.Os;

import java.util.Map;

/**
 * This class is responsible for collecting device/OS information.
 * <p>
 * Collected metrics:
 * {@link MetricKey#AGENT_OS_VERSION}
 * {@link MetricKey#AGENT_SECURITY_PATCH_LEVEL}
 * {@link MetricKey#AGENT_LANGUAGE}
 * {@link MetricKey#AGENT_BRAND}
 * {@link MetricKey#AGENT_DEVICE}
 * {@link MetricKey#AGENT_MODEL}
 * {@link MetricKey#AGENT_OS}
 * {@link MetricKey#AGENT_CONF_OS}
 * {@link MetricKey#AGENT_TYPE}
 * {@link MetricKey#AGENT_APP_INFO}
 * {@link MetricKey#AGENT_VERSION}
 * {@link MetricKey#DEVICE_VERSION_BRAND}
 * {@link MetricKey#AGENT_PROCESS_ID}
 * {@link MetricKey#AGENT_PARENT_PID}
 */
public class AgentInfoCollector extends Collector {
    /**
     * The tag under which the release logger prints the app info read in collect.
     */
    private static final String LOG_TAG = DebugLog.tagFor(AgentInfoCollector.class);

    /**
     * Null until a collect with a context succeeds; putReport puts it as is, so a report made
     * before that carries a null app info.
     */
    private String appInfo;

    /**
     * Both stay 0 until collect reads them, and parentPid also stays 0 on API levels below
     * LOLLIPOP.
     */
    private int pid;
    private int parentPid;

    @Override
    public void putReport(Map<String, String> event) {
        // A null map ends the call without writing anything.
        if (event == null) {
            return;
        }

        // The Build fields are escaped. The conf OS, app info and the composed version/brand
        // string are put unescaped.
        event.put(MetricKey.AGENT_OS_VERSION.getKey(),
                StringUtils.escape(Build.VERSION.RELEASE));
        event.put(MetricKey.AGENT_SECURITY_PATCH_LEVEL.getKey(),
                StringUtils.escape(Build.VERSION.SECURITY_PATCH));
        event.put(MetricKey.AGENT_LANGUAGE.getKey(),
                StringUtils.escape(LanguageConstants.currentLanguage));
        // Brand and manufacturer are joined by a comma and a space, e.g. "google, Google".
        event.put(MetricKey.AGENT_BRAND.getKey(),
                StringUtils.escape(Build.BRAND + ", "
                        + Build.MANUFACTURER));
        event.put(MetricKey.AGENT_DEVICE.getKey(), StringUtils.escape(Build.DEVICE));
        event.put(MetricKey.AGENT_MODEL.getKey(), StringUtils.escape(Build.MODEL));
        event.put(MetricKey.AGENT_OS.getKey(), StringUtils.escape(DeviceInfo.getOsName()));
        event.put(MetricKey.AGENT_CONF_OS.getKey(), DeviceInfo.getConfOs());
        // A constant that marks the report as coming from a mobile agent.
        event.put(MetricKey.AGENT_TYPE.getKey(), "agent_mobile");
        // A fixed agent version string, not read from the device.
        event.put(MetricKey.AGENT_VERSION.getKey(), "7.2-32");
        event.put(MetricKey.AGENT_APP_INFO.getKey(), appInfo);
        // Example: release "13", brand "google" and device "panther" give "android-13
        // google:panther".
        event.put(MetricKey.DEVICE_VERSION_BRAND.getKey(), "android-" + Build.VERSION.RELEASE + " "
                + Build.BRAND
                + ":" + Build.DEVICE);
        // Holds 0 when putReport runs before the first collect.
        event.put(MetricKey.AGENT_PROCESS_ID.getKey(), Integer.toString(pid));
        // Uses the same API-level check as collect, so the parent PID is only sent where it could
        // have been read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            event.put(MetricKey.AGENT_PARENT_PID.getKey(), Integer.toString(parentPid));
        }

    }

    @Override
    public void collect(final SensorData sensorData, Map<String, String> event) throws InterruptedException {
        // Without a context helper nothing is read, and the fields keep their earlier values.
        if (sensorData.getContextHelper() == null) {
            return;
        }

        // appInfo works as a run-once flag: app info, PID and parent PID are read on the first
        // collect with a context and then reused. If getAppInfo returns null, all three are read
        // again next time.
        if (appInfo == null) {
            appInfo = DeviceInfo.getAppInfo(sensorData.getContextHelper());
            DebugLog.ReleaseLogger.logInfoMessage(LOG_TAG, "got agent_app_info: " + appInfo);

            // Taken at the same moment as the app info, so later passes report the same process
            // ids.
            pid = android.os.Process.myPid();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Os.getppid is only called on API levels that pass the check above.
                parentPid = Os.getppid();
            }
        }
    }

    @Override
    public CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_DEVICE;
    }

    /**
     * The mask decides which pass flags enable this collector; 0 enables it in every pass.
     */
    public AgentInfoCollector(long optionMask) {
        super(optionMask);
    }
}
