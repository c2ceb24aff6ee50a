package id.vida.liveness;

import android.content.Context;

import liveness.Loader;

public final class DeviceIdProvider {

    public KeystoreCipher deviceInfo;
    public Context context;

    static {
        System.loadLibrary("liveness");
        Loader.l(-1551673381);
    }

    /**
     * Create an object of Device Sensitive Info
     *
     * @param context the context of the application
     */
    public DeviceIdProvider(Context context) {
        Object[] os = $liveness$Ba39b374c(context);
        // The array from the first native call is handed back with this; deviceInfo and context
        // are written only there, never in Java.
        $liveness$Ea39b374c(this, os);
    }

    private static native Object[] $liveness$Ba39b374c(Context context);

    private static native void $liveness$Ea39b374c(Object target, Object values);

    /**
     * Fetch the device ID
     *
     * @return device ID
     */
    public final native String getDeviceID(final String salt);

}
