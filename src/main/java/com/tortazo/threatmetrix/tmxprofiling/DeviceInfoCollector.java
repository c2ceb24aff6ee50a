/*
 * Gathers CPU core count and speed, CPU name, a device fingerprint and total memory through
 * DeviceInfo during collect, holds them in fields, and copies them into a session map in
 * putReport, so putReport only shows what an earlier collect stored. Build properties, the
 * fingerprint and the CPU name are fetched once and then reused, while core count, speed and
 * memory are read again on every collect.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import java.util.Map;

/**
 * DeviceInfoCollector
 * This collector collects data about the device and the help of Android APIs.
 */
public class DeviceInfoCollector  extends Collector	{

	private Map< String, String> buildProps;
	private int numCpuCores;
	private String deviceFingerprint;
	private String memTotal;
	private String cpuName;
	private String cpuSpeed;

	public DeviceInfoCollector(long optionMask) {
		super(optionMask);
	}

	@Override
	public void putReport(Map<String, String> sessionMap) {
		if (sessionMap == null) {
			return;
		}

		// The core count is always written, and it is "0" before any collect has got past the
		// context check.
		sessionMap.put(MetricKey.NUM_OF_CPU_CORES.getKey(), Integer.toString(numCpuCores));

		if (deviceFingerprint != null) {
			sessionMap.put(MetricKey.DEVICE_FINGERPRINT.getKey(),
			StringUtils.formatValue(deviceFingerprint));
		}
		if (cpuName != null) {
			sessionMap.put(MetricKey.CPU_NAME.getKey(),
			StringUtils.formatValue(cpuName));
		}
		if (cpuSpeed != null) {
			sessionMap.put(MetricKey.CPU_SPEED.getKey(),
			StringUtils.formatValue(cpuSpeed));
		}
		if (memTotal != null) {
			sessionMap.put(MetricKey.MEM_TOTAL.getKey(),
			StringUtils.formatValue(memTotal));
		}
	}

	/**
	 * Collects info about this device
	 */
	@Override
	public void collect(SensorData sensorData, Map<String, String> sessionMap) throws InterruptedException	{

		if (sensorData.getContextHelper() == null){
			return;
		}

		// Gather data for this sample
		numCpuCores = DeviceInfo.getNumCpuCores();
		// The speed lookup takes the core count read just above, so the count must be set first.
		cpuSpeed = DeviceInfo.getCpuSpeed(numCpuCores);
		if (buildProps == null){
			buildProps =  DeviceInfo.getBuildProps();
		}

		Map<String, String> memInfo = DeviceInfo.getMemInfo();

		// Computed only while null, so a null result is retried on the next collect; it uses the
		// cached build properties and this sample's memory info.
		if (deviceFingerprint == null){
			deviceFingerprint = DeviceInfo.getDeviceFingerprint(sensorData.getContextHelper(), buildProps, memInfo);
		}
		if (cpuName == null) {
			cpuName = DeviceInfo.getCpuName(buildProps);
		}

		if (!memInfo.isEmpty()){
			
			// An empty memory map leaves the previous memTotal in place; otherwise a missing
			// MemTotal clears it, and a value such as "3914112 kB" becomes "3914112".
			memTotal = memInfo.containsKey("MemTotal") ? memInfo.get("MemTotal") : null;
			if (memTotal != null){
				// Removing MB or KB string part 
				memTotal = memTotal.replaceAll("\\D+","");
			}
		}
	}

	@Override
	public CollectorType getCollectorType() {
		return CollectorType.COLLECTOR_TYPE_DEVICEINFO;
	}
	
}
