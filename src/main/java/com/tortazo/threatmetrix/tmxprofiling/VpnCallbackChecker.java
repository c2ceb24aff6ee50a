/*
 * Tracks VPN state asynchronously. fetchVPNInfo registers a default-network callback, and the
 * callback's onAvailable and onLost set the inherited vpnConnected flag as the system reports
 * changes. isConnected unregisters the callback and returns the flag, so the answer reflects the
 * callbacks delivered between the fetch and the read. The single callback object lives as long as
 * the checker.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import javax.annotation.Nonnull;

public class VpnCallbackChecker
extends VpnChecker {
    private static final String TAG = DebugLog.tagFor(VpnCallbackChecker.class);
    private VpnNetworkCallback networkCallback = new VpnNetworkCallback();
    private ConnectivityManager connectivityManager = null;

    @Override
    public boolean isConnected() {
        // With no manager from an earlier fetch, nothing is registered, so it reports false
        // without unregistering.
        if (this.connectivityManager == null) {
            return false;
        }
        // Unregistering before the read stops further updates, so the value returned is the last
        // one a callback set.
        this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
        return this.vpnConnected;
    }

    @Override
    public void fetchVPNInfo(@Nonnull Context context) {
        try {
            this.connectivityManager = this.getConnectivityManager(context);
            if (this.connectivityManager == null) {
                return;
            }
            // The flag starts false until a callback sets it; the system normally delivers
            // onAvailable for the current default network soon after registration.
            this.vpnConnected = false;
            this.connectivityManager.registerDefaultNetworkCallback(this.networkCallback);
            return;
        }
        catch (SecurityException securityException) {
            // A SecurityException is logged and reported; any other exception is only logged, and
            // no callback is left registered by a failed call.
            DebugLog.ReleaseLogger.logInfoMessage(TAG, securityException.toString());
            ErrorReporter.report(securityException);
            return;
        }
        catch (Exception exception) {
            DebugLog.infoMessage(TAG, exception.toString());
            return;
        }
    }

    /**
     * Static accessor that the inner callback uses to reach the outer instance's manager.
     */
    public static ConnectivityManager connectivityManagerOf(VpnCallbackChecker vpnCallbackChecker) {
        return vpnCallbackChecker.connectivityManager;
    }

    public class VpnNetworkCallback
    extends ConnectivityManager.NetworkCallback {
        @Override
        public void onLost(Network network) {
            super.onLost(network);
            // Losing the default network clears the flag, whether or not that network was a VPN.
            VpnCallbackChecker.this.vpnConnected = false;
        }

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            if (VpnCallbackChecker.connectivityManagerOf(VpnCallbackChecker.this) == null) return;
            NetworkCapabilities capabilities = VpnCallbackChecker.connectivityManagerOf(VpnCallbackChecker.this).getNetworkCapabilities(network);
            // Null when the network is gone before its capabilities are read.
            if (capabilities == null || !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) return;
            // A non-VPN network becoming available leaves the flag unchanged; only onLost clears
            // it.
            VpnCallbackChecker.this.vpnConnected = true;
        }
    }
}
