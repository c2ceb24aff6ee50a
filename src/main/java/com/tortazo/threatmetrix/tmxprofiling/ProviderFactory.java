/*
 * Hands out one shared factory that picks a VpnChecker from the device's Android SDK level and
 * keeps it for later calls.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import android.os.Build;

import javax.annotation.Nonnull;

/**
 * Returns a VPN provider, chosen by the SDK version.
 */

public class ProviderFactory {

    private VpnChecker cachedProvider = null;
    private static volatile ProviderFactory instance;

    public VpnChecker getProvider() {
        // Once a checker is cached it is reused without rechecking the SDK level.
        if (null != cachedProvider) return cachedProvider;
        // API 23 to 28 gets ActiveNetworkVpnChecker, 22 gets VpnDetector, 29 and up gets
        // VpnCallbackChecker; below 22 the result stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            cachedProvider = new ActiveNetworkVpnChecker();
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            cachedProvider = new VpnDetector();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cachedProvider = new VpnCallbackChecker();
        }
        return cachedProvider;
    }

    @Nonnull
    public static ProviderFactory getInstance(){
        // Locking on the class keeps racing threads from creating two instances.
        synchronized (ProviderFactory.class){
            if(instance==null){
                instance = new ProviderFactory();
                return instance;
            }else{
                return instance;
            }
        }
    }
}
