/*
 * Describes the active network for the profile: a shared instance looks up the connectivity
 * service, lists the transports of the active network and adds its interface name. A missing
 * service, no active network or no capabilities gives null.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import javax.annotation.Nullable;

/** Describes the active network connection: its transports and interface. */
public class ConnectionInfoProvider {
    private static final ConnectionInfoProvider instance = new ConnectionInfoProvider();
    /**
     * The array index doubles as the NetworkCapabilities TRANSPORT_ constant: CELLULAR is 0, WIFI
     * 1, BLUETOOTH 2, ETHERNET 3 and VPN 4, so the order of the entries must not change.
     */
    private static final String[] TRANSPORTS = {"cellular", "wifi", "bluetooth", "ethernet", "vpn"};
    private volatile boolean debugEnabled;

    public static ConnectionInfoProvider getInstance() {
        return instance;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    /** For example "wifi;iface=wlan0", or null without an active network. */
    @Nullable
    public String getConnectionsInfo(Context context) {
        Object service = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!(service instanceof ConnectivityManager)) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) service;
        Network network = cm.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : cm.getNetworkCapabilities(network);
        if (capabilities == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < TRANSPORTS.length; i++) {
            if (capabilities.hasTransport(i)) {
                // Transports are joined with commas, e.g. "wifi,vpn"; a network with none of the
                // five gives an empty list before the interface part.
                sb.append(sb.length() > 0 ? "," : "").append(TRANSPORTS[i]);
            }
        }
        LinkProperties link = cm.getLinkProperties(network);
        if (link != null) {
            // A null interface name is appended as the text "null".
            sb.append(";iface=").append(link.getInterfaceName());
        }
        return sb.toString();
    }
}
