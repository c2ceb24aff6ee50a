/*
 * Base type for VPN checks: fetchVPNInfo takes a Context and isConnected gives the answer. The
 * volatile vpnConnected flag makes a value written on one thread visible to a reader on another.
 * getConnectivityManager is the shared way to reach the system connectivity service.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import android.content.Context;
import android.net.ConnectivityManager;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/** A way to tell whether a VPN carries the device's traffic; ProviderFactory picks one by API level. */
public abstract class VpnChecker {
    protected volatile boolean vpnConnected = false;

    public abstract boolean isConnected();

    public abstract void fetchVPNInfo(@Nonnull Context context);

    @Nullable
    protected ConnectivityManager getConnectivityManager(@Nonnull Context context) {
        Object service = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The instanceof test gives null both when the service is missing and when it has another
        // type, so callers must handle null.
        return service instanceof ConnectivityManager ? (ConnectivityManager) service : null;
    }
}
