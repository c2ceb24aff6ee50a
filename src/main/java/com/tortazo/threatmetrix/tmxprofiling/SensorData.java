/*
 * Built once per pass from a Context and an optional Location. getLocationData builds a new
 * snapshot on every call, and getTelephonyManager asks the context afresh each time, returning
 * null when the service is absent.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * What one collection pass reads from: the app context, its telephony service, the paths that
 * root detection checks and, when the app registered for location services, the last known
 * location.
 */
public class SensorData {
    /**
     * An immutable copy of one Location's fields, with null or false where the API level or the
     * fix lacks a value.
     */
    public static class LocationData {
        public final double latitude;
        public final double longitude;
        public final double altitude;
        @Nullable public final Float accuracy;
        @Nullable public final Float verticalAccuracy;
        public final boolean isMockLocation;
        public final boolean isFromMockProvider;

        LocationData(@Nonnull Location location) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            altitude = location.getAltitude();
            // Boxed so that a fix without accuracy gives null rather than a misleading 0.
            accuracy = location.hasAccuracy() ? location.getAccuracy() : null;
            // getVerticalAccuracyMeters and hasVerticalAccuracy exist from Android O; the &&
            // short-circuit keeps older levels from calling either.
            verticalAccuracy = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasVerticalAccuracy() ? location.getVerticalAccuracyMeters() : null;
            // isMock exists from Android S; below that level the flag is false.
            isMockLocation = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && location.isMock();
            isFromMockProvider = location.isFromMockProvider();
        }
    }

    public static class RootDetectionInfo {
        /**
         * Fixed su and Superuser.apk paths. Arrays.asList makes a fixed-size list, so add or
         * remove throws UnsupportedOperationException.
         */
        public final List<String> paths = Arrays.asList("/system/bin/su", "/system/xbin/su", "/sbin/su",
                "/su/bin/su", "/system/app/Superuser.apk", "/data/local/xbin/su", "/data/local/bin/su");
    }

    private final ContextHelper contextHelper;
    @Nullable private final Location location;
    private final RootDetectionInfo rootDetectionInfo = new RootDetectionInfo();

    public SensorData(@Nonnull Context context, @Nullable Location location) {
        this.contextHelper = new ContextHelper(context);
        this.location = location;
    }

    public ContextHelper getContextHelper() {
        return contextHelper;
    }

    public Context getContext() {
        return contextHelper.context;
    }

    @Nullable
    public Location getLocation() {
        return location;
    }

    @Nullable
    public LocationData getLocationData() {
        return location == null ? null : new LocationData(location);
    }

    @Nullable
    public TelephonyManager getTelephonyManager() {
        Object service = contextHelper.context.getSystemService(Context.TELEPHONY_SERVICE);
        // instanceof also turns a null service into a null result.
        return service instanceof TelephonyManager ? (TelephonyManager) service : null;
    }

    public RootDetectionInfo getRootDetectionInfo() {
        return rootDetectionInfo;
    }

    /** An app has no browser plugins, so the profile carries the no-plugin marker. */
    @Nullable
    public List<String> getPluginInfo() {
        return null;
    }
}
