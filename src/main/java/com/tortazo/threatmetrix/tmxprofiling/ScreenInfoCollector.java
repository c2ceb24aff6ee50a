/*
 * collect reads interactivity through DeviceInteractivity and the screen sides through
 * ScreenMetricsReader, then putReport writes both strings.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import java.util.Locale;
import java.util.Map;

/** Whether the screen is on, and its diagonal in inches from the screen metrics. */
public class ScreenInfoCollector extends Collector {
    private String interactive;
    private String sizeInches;

    @Override
    public void putReport(Map<String, String> report) {
        report.put(MetricKey.SCREEN_INTERACTIVE.getKey(), interactive);
        report.put(MetricKey.SCREEN_SIZE_INCHES.getKey(), sizeInches);
    }

    @Override
    public void collect(SensorData sensorData, Map<String, String> collectedData) {
        interactive = DeviceInteractivity.isScreenInteractive(sensorData.getContext()) ? "1" : "0";
        ScreenMetricsReader metrics = new ScreenMetricsReader(sensorData.getContextHelper());
        float small = metrics.getSmallestSizeInches();
        float large = metrics.getLargestSizeInches();
        // Takes the diagonal with Pythagoras, at one decimal and in Locale.US so the separator is
        // always a dot. Sides of 2.57 and 5.45 in give about 6.0. When the reader has no sizes,
        // both sides are 0 and the result is "0.0".
        sizeInches = String.format(Locale.US, "%.1f", Math.hypot(small, large));
    }

    public ScreenInfoCollector(long optionMask) {
        super(optionMask);
    }
}
