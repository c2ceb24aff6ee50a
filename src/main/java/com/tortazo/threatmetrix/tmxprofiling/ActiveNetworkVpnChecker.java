/*
 * Reports whether the device's current default network carries VPN transport. fetchVPNInfo reads
 * it synchronously from ConnectivityManager and stores it in the inherited vpnConnected flag, and
 * isConnected returns that flag. Call fetchVPNInfo first, since isConnected only returns what the
 * last fetch stored.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import javax.annotation.Nonnull;

public class ActiveNetworkVpnChecker
extends VpnChecker {
    private static final String TAG = DebugLog.tagFor(ActiveNetworkVpnChecker.class);

    @Override
    public boolean isConnected() {
        return this.vpnConnected;
    }

    @Override
    public void fetchVPNInfo(@Nonnull Context context) {
        try {
            ConnectivityManager connectivityManager = this.getConnectivityManager(context);
            // With no ConnectivityManager the method returns before the reset below, so
            // vpnConnected keeps whatever it held before.
            if (connectivityManager == null) {
                return;
            }
            // Clearing the flag first means a missing active network or missing capabilities reads
            // as not connected instead of a stale true.
            this.vpnConnected = false;
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null) {
                    this.vpnConnected = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                }
            }
            return;
        }
        catch (SecurityException securityException) {
            // A SecurityException is logged through the release logger and also reported, while
            // any other exception below is only logged; in every case the flag is left as it was
            // when the exception was thrown.
            DebugLog.ReleaseLogger.logInfoMessage(TAG, securityException.toString());
            ErrorReporter.report(securityException);
            return;
        }
        catch (Exception exception) {
            DebugLog.infoMessage(TAG, exception.toString());
            return;
        }
    }
}
