/*
 * Reads screen size, display size, densities and the smallest and largest size in inches from a
 * ScreenMetricsReader built on the context during collect, stores them in fields, and turns them
 * into strings in putReport. Each collect that has a context overwrites every field, so putReport
 * reports the most recent sample; resolution and orientation are derived from the width and height
 * in pixels.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import java.util.Map;

// Collects the display dimensions, densities and orientation of the device
public class DisplayCollector extends Collector {
	
	private int displayWidth;
	private int displayHeight;
	private float nativeBoundX;
	private float nativeBoundY;
	private float xdpi;
	private float ydpi;
	
	private int screenHeight;
	private int screenWidth;

	public DisplayCollector(long optionMask) {
		super(optionMask);
	}
	
	/**
	 * Adds the metrics of the collector to the sessionMap
	 */
	@Override
	public void putReport(Map<String, String> sessionMap) {
		if (sessionMap == null) {
			return;
		}

		sessionMap.put(MetricKey.DEVICE_DISPLAY_WIDTH_IN_PIXEL.getKey(), String.valueOf(displayWidth));
		sessionMap.put(MetricKey.DEVICE_DISPLAY_HEIGHT_IN_PIXEL.getKey(), String.valueOf(displayHeight));
		sessionMap.put(MetricKey.DEVICE_DISPLAY_NATIVE_BOUND_X.getKey(), String.valueOf(nativeBoundX));
		sessionMap.put(MetricKey.DEVICE_DISPLAY_NATIVE_BOUND_Y.getKey(), String.valueOf(nativeBoundY));
		sessionMap.put(MetricKey.DEVICE_DISPLAY_XDPI.getKey(), String.valueOf(xdpi));
		sessionMap.put(MetricKey.DEVICE_DISPLAY_YDPI.getKey(), String.valueOf(ydpi));
		
		// The larger side always comes first, so a screen 1080 wide and 2340 high gives
		// "2340x1080" whatever the orientation.
		sessionMap.put(MetricKey.DEVICE_DISPLAY_RESOLUTION.getKey(), 
				new StringBuilder().append(Math.max(this.screenWidth, this.screenHeight))
				.append("x").append(Math.min(this.screenWidth, this.screenHeight)).toString());
		// Equal sides count as landscape; 1080 wide and 2340 high gives portrait.
		sessionMap.put("__orientation", (screenWidth >= screenHeight) ? "landscape" : "portrait");
		
	}

	/**
	 * Collects the device data
	 */
	@Override
	public void collect(SensorData sensorData, Map<String, String> sessionMap) throws InterruptedException {
		
		// Without a context all fields keep their zero defaults, and putReport then reports "0x0"
		// and "landscape".
		if(sensorData.getContextHelper() == null){
			return;
		}
		ScreenMetricsReader screenDimension = new ScreenMetricsReader(sensorData.getContextHelper());

		// These pixel sizes feed only resolution and orientation, while the display sizes below
		// are reported as they are.
		screenWidth = screenDimension.getWidthPixels();
		screenHeight = screenDimension.getHeightPixels();
		displayHeight = screenDimension.getDisplayHeight();
		displayWidth = screenDimension.getDisplayWidth();
		xdpi = screenDimension.getXDpi();
		ydpi = screenDimension.getYDpi();
		// Bound X takes the smaller size in inches and bound Y the larger, regardless of which
		// axis is which.
		nativeBoundX = screenDimension.getSmallestSizeInches();
		nativeBoundY = screenDimension.getLargestSizeInches();
	}

	@Override
	public CollectorType getCollectorType() {
		return CollectorType.COLLECTOR_TYPE_DISPLAY;
	}
	
}
