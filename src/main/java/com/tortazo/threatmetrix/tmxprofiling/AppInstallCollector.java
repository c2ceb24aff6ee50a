/*
 * Records the app's install and modification times and drops pairs in which the install time is
 * the later one. collect reads both times from DeviceInfo, then checkTimes clears inconsistent
 * values, and putReport writes each time as a decimal string.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import java.util.Locale;
import java.util.Map;

public class AppInstallCollector extends Collector {
    public static final int MAX_GAP_SECONDS = 300;

    private static final String TAG = DebugLog.tagFor(AppInstallCollector.class);

    public long installTime;
    public long modifyTime;

    @Override
    public void putReport(Map<String, String> report) {
        if (report == null) {
            return;
        }

        // A zero time is stored as a null value under its key, not left out of the map.
        report.put(MetricKey.APP_INSTALLATION_TIME.getKey(), installTime == 0L ? null : Long.toString(installTime));
        report.put(MetricKey.APP_MODIFICATION_TIME.getKey(), modifyTime == 0L ? null : Long.toString(modifyTime));
    }

    @Override
    public void collect(SensorData sensorData, Map<String, String> report) throws InterruptedException {
        // Reading is skipped once either time is non-zero, so a kept value is not read again; if
        // checkTimes cleared both, the next call reads them again.
        if (sensorData.getContext() == null || (installTime != 0L || modifyTime != 0L)) {
            return;
        }
        installTime = DeviceInfo.getInstallTime(sensorData.getContext());
        modifyTime = DeviceInfo.getModifyTime(sensorData.getContext());

        checkTimes();
    }

    public void checkTimes() {
        // Equal or rising times are kept as they are.
        if (installTime <= modifyTime) {
            return;
        }
        // Example: install 1000 and modify 500 clears both; install 200 and modify 100 keeps 200
        // and clears only modifyTime.
        if (installTime >= MAX_GAP_SECONDS) {
            DebugLog.infoMessage(TAG, "App install time is later than modify time: " +
                    String.format(Locale.ENGLISH, "installTime[%d], modifyTime[%d]", installTime, modifyTime));
            installTime = 0;
        }
        modifyTime = 0;
    }

    @Override
    public CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_APP_INSTALLATION;
    }

    public AppInstallCollector(long mask) {
        super(mask);
    }
}
