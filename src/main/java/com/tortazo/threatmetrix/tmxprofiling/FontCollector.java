package com.tortazo.threatmetrix.tmxprofiling;

import java.util.Map;

// Collects the number of installed fonts and a hash over them
public class FontCollector extends Collector {

	// Tag used for debug data
	private static final String TAG = DebugLog.tagFor(FontCollector.class);
	/**
	 * Both stay null until a collect gets a hash back; from then on collect never recomputes them.
	 */
	private String fontCount;
	private String fontHash;
	
	public FontCollector(long optionMask) {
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

		sessionMap.put(MetricKey.DEVICE_FONT_COUNT.getKey(), fontCount);
		sessionMap.put(MetricKey.DEVICE_FONT_HASH.getKey(), 
				StringUtils.formatValue(fontHash));
	}
		
	/**
	 * Collects the device data
	 */
	@Override
	public void collect(SensorData sensorData, Map<String, String> sessionMap) throws InterruptedException {

		// Calculate number of fonts and hash value
		if ((null == this.fontCount) || (null == this.fontHash)) {
			// The builder receives the font count as text. It is read only when a hash came back,
			// so a failed call leaves both fields null and the next collect retries.
			StringBuilder sb = new StringBuilder();
			this.fontHash = DeviceInfo.getFontHash(sb);
			if (null != this.fontHash) {
				this.fontCount = sb.toString();
			}
			DebugLog.ReleaseLogger.logInfoMessage(TAG, "Got " + this.fontCount + " fonts gives: " + this.fontHash);
		}
	}

	@Override
	public CollectorType getCollectorType() {
		return CollectorType.COLLECTOR_TYPE_FONT;
	}
	
}
