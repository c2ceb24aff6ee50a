package com.tortazo.threatmetrix.tmxprofiling;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import javax.annotation.Nonnull;

/**
 * Class to leverage NetworkCapabilities in order to detect the presence of a VPN.
 */
public class VpnDetector extends VpnChecker {

    private static final String TAG = DebugLog.tagFor(VpnDetector.class);

    @Override
    public boolean isConnected() {
        return vpnConnected;
    }

    @Override
    public void fetchVPNInfo(@Nonnull final Context context) {

        try {
            final ConnectivityManager cManager = getConnectivityManager(context);
            // Returning here leaves vpnConnected at its previous value instead of resetting it.
            if (cManager == null) return;

            // Determine if VPN network is connected or not
            vpnConnected = false;

            final Network[] networks = cManager.getAllNetworks();
            NetworkCapabilities netCapabilities;

            // The loop stops at the first network reporting VPN transport. Networks whose
            // capabilities are null are skipped.
            for (Network network : networks) {
                // Obtain Network Capabilities for each of the networks
                netCapabilities = cManager.getNetworkCapabilities(network);
                // Check to see if networks is VPN
                if (netCapabilities != null && netCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    vpnConnected = true;
                    break;
                }
            }
        } catch (SecurityException s) {
            // A SecurityException is reported as well as logged, while any other exception is only
            // logged. Either way, vpnConnected keeps the value it had when the failure occurred.
            DebugLog.ReleaseLogger.logInfoMessage(TAG, s.toString());
            ErrorReporter.report(s);
       }catch (Exception e){
            DebugLog.infoMessage(TAG, e.toString());
        }
    }
}
