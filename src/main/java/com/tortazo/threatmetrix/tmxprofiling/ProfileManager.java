/*
 * Holds one process-wide list of collectors and runs them in the order they were registered.
 * registerCollectors rebuilds the list. collectAll asks each collector to gather data and adds its
 * crash log to a shared string. collectToMap merges what every collector reports into a new map
 * and adds that crash string. A single static lock is held during each of the three, so a rebuild
 * cannot overlap a pass over the list, and crashLog is kept from one collectAll to the next
 * collectToMap.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Responsible for driving all of the collector modules.
 */
public class ProfileManager {
    private static final ProfileManager instance = new ProfileManager();

    /**
     * Public, so callers outside these methods can also hold it while they touch the collectors
     * list.
     */
    public static final Lock lock = new ReentrantLock();

    private ProfileManager() {}

    public static ProfileManager getInstance() {
        return instance;
    }

    /**
     * A plain ArrayList, which is only guarded here because every method in this class takes the
     * lock before using it.
     */
    public static final List<Collector> collectors = new ArrayList<Collector>();

    /**
     * Reset at the start of each collectAll and read by collectToMap, which therefore reports the
     * log of the most recent pass.
     */
    public String crashLog;

    /**
     * Calls all the collectors.
     */
    public void collectAll(final long firstPassFlags,
                           final SensorData sensorData,
                           final boolean collectOnlyStaticFields,
                           final boolean packageName) throws InterruptedException {
        try {
            lock.lock();
            // Clearing here keeps logs from an earlier pass out of this one.
            crashLog = "";
            final Iterator<Collector> iter = collectors.iterator();
            Collector col;
            while (iter.hasNext()) {
                col = iter.next();
                // Null entries are skipped rather than failing the whole pass.
                if (col == null) {
                    continue;
                }
                // If this throws InterruptedException, the pass ends, crashLog holds only the logs
                // of earlier collectors, and finally still releases the lock.
                col.collectData(firstPassFlags, sensorData, collectOnlyStaticFields, packageName);
                appendCrashLog(col);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Collects the report data of all collectors into a new map.
     */
    public Map<String, String> collectToMap(final long firstPassFlags, final boolean canPersist) {
        try {
            lock.lock();
            // Each call builds a fresh map, so the caller owns the result and earlier results are
            // not touched.
            final HashMap<String, String> report = new HashMap<String, String>();
            final Iterator<Collector> iter = collectors.iterator();
            Collector col;
            while (iter.hasNext()) {
                col = iter.next();
                if (col == null) {
                    continue;
                }
                col.fillMap(firstPassFlags, report, canPersist);
            }
            // Added after every collector has written, so this key cannot be replaced by a
            // collector's own entry.
            addCrashLogTo(report);
            return report;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Register all the collectors.
     */
    public void registerCollectors(final ProfilingPrefs profilingPrefs) {
        try {
            lock.lock();
            // Clearing first means repeated registration replaces the list instead of adding
            // duplicate collectors.
            collectors.clear();

            // List order is the order in which collectAll and collectToMap visit collectors. Each
            // non-zero mask below is a single power of two, for example 8 is 2^3 and 4294967296 is
            // 2^32, and several collectors get 0.
            collectors.add(new LocaleInfoCollector(0L));
            collectors.add(new TimezoneCollector(8L));
            collectors.add(new DeviceNameCollector(0L));
            collectors.add(new DisplayCollector(16L));
            collectors.add(new DeviceInfoCollector(144115188075855872L));
            collectors.add(new ScreenInfoCollector(2048L));
            collectors.add(new FontCollector(0L));
            collectors.add(new DeviceStateCollector(0L));
            collectors.add(new TimeZoneCollector(32768L));
            collectors.add(new SubscriberCellCollector(2251799813685248L));
            collectors.add(new ProxyCollector(262144L));
            collectors.add(new WifiCollector(8388608L, false, false));
            collectors.add(new ConnectionsCollector(536870912L));
            collectors.add(new AppInstallCollector(4294967296L));
            collectors.add(new BluetoothCollector(1125899906842624L));
            collectors.add(new AgentInfoCollector(288230376151711744L));
            collectors.add(new PhoneCallCollector(36028797018963968L));
            collectors.add(new DeviceEncryptCollector(0L, false, false));

            // The DebugInfo and SoftwareId collectors are attached to this collector and are not
            // entries of the list themselves.
            final Collector systemPropsCol = new SystemPropsCollector(67108864L, false,
                                                                      false, profilingPrefs);
            systemPropsCol.addSubCollector(new DebugInfoCollector(131072L));
            systemPropsCol.addSubCollector(new SoftwareIdCollector(0L, profilingPrefs));
            collectors.add(systemPropsCol);
            collectors.add(new PluginCollector(33554432L, false, false));
            collectors.add(new RootDetectCollector(0L, true, false));
            collectors.add(new EmulatorCollector(4194304L, true, false));
            collectors.add(new LocationCollector(0L, true, false));
            collectors.add(new RootDetectionCollector(16384L, true, false));
            // PushTokenCollector is likewise attached to this collector rather than listed on its
            // own.
            final Collector securityCol = new SecurityCollector(134217728L, true, true);
            securityCol.addSubCollector(new PushTokenCollector(0L));
            collectors.add(securityCol);
        } finally {
            lock.unlock();
        }
    }

    private void appendCrashLog(final Collector collector) {
        // Logs are joined with no separator, and empty ones add nothing.
        final String log = collector.getCrashLog();
        if (StringUtils.isNotEmpty(log)) {
            crashLog += log;
        }
    }

    private void addCrashLogTo(final Map<String, String> report) {
        // When no collector left a log, the key is left out of the report entirely; otherwise the
        // text is cut to 1024 characters.
        if (StringUtils.isNotEmpty(crashLog)) {
            report.put(MetricKey.CRASH_LOG_STRING.getKey(), StringUtils.truncate(crashLog, 1024));
        }
    }
}
