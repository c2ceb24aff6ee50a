package com.tortazo.threatmetrix.tmxprofiling;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class RootDetectionCollector extends Collector {

    /**
     * Both fields stay null until a gather finds paths to check; putReport passes them on as they
     * are.
     */
    public String rootCount;
    public String rootPaths;

    public RootDetectionCollector(long optionMask, boolean unusedA, boolean unusedB) {
        super(optionMask, unusedA, unusedB);
    }

    @Override
    public void putReport(@Nullable final Map<String, String> payload) {
        if (payload == null) {
            return;
        }

        payload.put(MetricKey.ROOT_DETECTION_PATH_COUNT.getKey(), rootCount);
        payload.put(MetricKey.ROOT_DETECTION_PATH_STR.getKey(), StringUtils.truncate(rootPaths, 2048));
    }

    @Override
    public void collect(SensorData sensorData, Map<String, String> sampledData) throws InterruptedException {
        // If we don't have TM or the profiling context we can't do root detection.
        if ((sensorData.getTelephonyManager() == null) || (sensorData.getRootDetectionInfo() == null)) {
            return;
        }

        // If there isn't anything default to check, then there is no reason to check.
        if (sensorData.getRootDetectionInfo().paths.isEmpty()) {
            return;
        }

        List<String> rootPaths;

        rootPaths = DeviceInfo.findRootPaths(sensorData.getTelephonyManager(), sensorData.getRootDetectionInfo().paths);
        this.rootCount = String.valueOf(rootPaths.size());
        // The count comes from the full list, so it stays accurate even when putReport cuts the
        // joined string to 2048 characters.
        this.rootPaths = StringUtils.join(rootPaths, ";", true);
    }

    @Override
    public CollectorType getCollectorType() {

        return CollectorType.COLLECTOR_TYPE_ROOT_DETECTION;
    }
}
