/*
 * Turns the device location in SensorData into strings and copies them into a report map under
 * MetricKey location keys. collect has to run before putReport to fill the fields. Until it does,
 * or when it returns early, putReport writes nulls or the previous call's values. Three
 * mock-location signals are packed into a single bitmask string.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import java.util.Map;

public class LocationCollector extends Collector {
    private String latitude;
    private String longitude;
    private String altitude;
    private String accuracy;
    private String verticalAccuracy;
    private String mockStatus;
    /**
     * Bits of the mock status mask. FLAG_MOCK comes from the data's isMockLocation, FLAG_PROVIDER
     * from DeviceInfo's check of the Location, and FLAG_SOURCE from isFromMockProvider. For
     * example, only the first two set gives 1|2 = "3".
     */
    public static final int FLAG_MOCK = 0x01;
    public static final int FLAG_PROVIDER = 0x02;
    public static final int FLAG_SOURCE = 0x04;

    @Override
    public void putReport(Map<String, String> parameters) {
        // A null map is ignored. Otherwise every key is overwritten, with null if collect never
        // filled that field.
        if (parameters == null) {
            return;
        }
        parameters.put(MetricKey.LOCATION_LATITUDE.getKey(), latitude);
        parameters.put(MetricKey.LOCATION_LONGITUDE.getKey(), longitude);
        parameters.put(MetricKey.LOCATION_ALTITUDE.getKey(), altitude);
        parameters.put(MetricKey.LOCATION_ACCURACY.getKey(), accuracy);
        parameters.put(MetricKey.LOCATION_VERTICAL_ACCURACY.getKey(), verticalAccuracy);
        parameters.put(MetricKey.LOCATION_MOCK_STATUS.getKey(), mockStatus);
    }

    @Override
    public CollectorType getCollectorType() {
        return CollectorType.COLLECTOR_TYPE_LOCATION;
    }

    @Override
    public void collect(SensorData sensorData, Map<String, String> parameters) throws InterruptedException {
        // Both the raw Location and its LocationData are needed; if either is null, all fields
        // keep their earlier values.
        if (sensorData.getLocation() == null || sensorData.getLocationData() == null) {
            return;
        }
        latitude = String.valueOf(sensorData.getLocationData().latitude);
        longitude = String.valueOf(sensorData.getLocationData().longitude);
        altitude = String.valueOf(sensorData.getLocationData().altitude);
        // Null accuracy values are reported as an empty string rather than the text "null".
        accuracy = sensorData.getLocationData().accuracy == null ? "" : String.valueOf(sensorData.getLocationData().accuracy);
        verticalAccuracy = sensorData.getLocationData().verticalAccuracy == null ? "" : String.valueOf(sensorData.getLocationData().verticalAccuracy);
        int mockStatusFlag = 0;

        if (DeviceInfo.isMockLocation(sensorData.getLocation())) {
            mockStatusFlag |= FLAG_PROVIDER;
        }

        if (sensorData.getLocationData().isMockLocation) {
            mockStatusFlag |= FLAG_MOCK;
        }

        if (sensorData.getLocationData().isFromMockProvider) {
            mockStatusFlag |= FLAG_SOURCE;
        }

        mockStatus = String.valueOf(mockStatusFlag);
    }

    /**
     * All three arguments are passed unchanged to Collector.
     */
    public LocationCollector(long optionMask, boolean unusedA, boolean unusedB) {
        super(optionMask, unusedA, unusedB);
    }
}
