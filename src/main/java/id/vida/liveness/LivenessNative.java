/*
 * Groups static native helpers for drawable tinting, reference ID and UUID generation, package and
 * local IP details, logging and a connection check. The static block loads the liveness library
 * and calls Loader.l before any helper can run.
 */
package id.vida.liveness;

import android.content.Context;
import android.graphics.drawable.Drawable;

import id.vida.liveness.constants.LogLevel;

import liveness.Loader;

public final class LivenessNative {


    public static native Drawable changeDrawableColor(Drawable icon, int newColor);
    public static native String generateRefId(Context context);
    public static native String generateUUIDForDeviceId();
    public static native String getAppPackageDetails(Context context); public static native String getLocalIPAddress();
    public static native void addLog(String fileName, LogLevel level, String message); public static native boolean checkConnection(Context context);
    public static native String generateUUID();
    static {
        System.loadLibrary("liveness");
        Loader.l(-222302534);
    }

}
