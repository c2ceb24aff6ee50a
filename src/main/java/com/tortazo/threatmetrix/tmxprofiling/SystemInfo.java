package com.tortazo.threatmetrix.tmxprofiling;

/** The build facts under the name the device collectors use. */
public class SystemInfo extends AndroidBuild {
}
