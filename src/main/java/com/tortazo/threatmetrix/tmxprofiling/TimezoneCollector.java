/*
 * Collects the device's time zone as a GMT offset, a DST difference and a zone ID, then writes
 * them as strings into a report map under MetricKey keys. putReport only copies the fields set by
 * the last collect, so collect must run first.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import java.util.Map;
import java.util.TimeZone;

public class TimezoneCollector
extends Collector {
    private int gmtOffset;
    private String timeZoneName;
    private int dstDiff;

    @Override
    public void putReport(Map<String, String> map) {
        // A null map is ignored instead of throwing.
        if (map == null) {
            return;
        }
        map.put(MetricKey.TIMEZONE_GMT_OFFSET.getKey(), String.valueOf(this.gmtOffset));
        map.put(MetricKey.TIMEZONE_DST_DIFF.getKey(), String.valueOf(this.dstDiff));
        map.put(MetricKey.TIMEZONE_NAME.getKey(), this.timeZoneName);
    }

    @Override
    public void collect(SensorData collectionContext, Map<String, String> map) {
        // Resetting first means a failed readTimezoneData leaves offset and DST difference at 0
        // instead of values from an earlier collect.
        this.dstDiff = 0;
        this.gmtOffset = 0;
        this.timeZoneName = null;
        DeviceInfo.TimezoneData timezoneData = new DeviceInfo.TimezoneData();
        if (DeviceInfo.readTimezoneData(timezoneData)) {
            this.dstDiff = timezoneData.dstDiff;
            this.gmtOffset = timezoneData.gmtOffset;
        }
        // The zone ID comes from the JVM default, whether or not readTimezoneData succeeded.
        this.timeZoneName = TimeZone.getDefault().getID();
    }

    @Override
    public Collector.CollectorType getCollectorType() {
        return Collector.CollectorType.COLLECTOR_TYPE_TIMEZONE_INFO;
    }

    public TimezoneCollector(long optionMask) {
        super(optionMask);
    }
}
