package com.tortazo.threatmetrix.tmxprofiling;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;
import android.net.Uri;

public class ProxyDetector {

    private static final String logTag = DebugLog.tagFor(ProxyDetector.class);

    /**
     * Returns "host:port" for a usable default proxy, else the PAC file URL when it is not blank,
     * else null. Example: host h, port 8080 gives "h:8080".
     */
    public static String getProxyAddress(ContextHelper contextHelper) {
        String proxyString = null;
        final Object connMgr = contextHelper.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A service object of another type is treated as absent, so the method returns null rather
        // than failing on the cast.
        final ConnectivityManager cm = (connMgr instanceof ConnectivityManager) ? (ConnectivityManager) connMgr : null;
        if (cm == null) {
            return null;
        }

        // Find the host and port for the proxy, if there isn't one, return null.
        ProxyInfo proxy = cm.getDefaultProxy();
        if (proxy == null) {
            return null;
        }

        String proxyHost = proxy.getHost();
        int proxyPort = proxy.getPort();

        // Report the host and port only when the proxy host is not a private address
        if (StringUtils.isNotBlank(proxyHost) && proxyPort > 0 && !DeviceInfo.isPrivateAddress(proxyHost)) {
            DebugLog.ReleaseLogger.logInfoMessage(logTag, "proxy information "
                    + proxyHost + ":" + proxyPort);
            return proxyHost + ":" + proxyPort;
        }

        // Try the proxy PAC file, if one is returned
        Uri uri = proxy.getPacFileUrl();
        if (uri != null) {
            String pacUrl = uri.toString();
            DebugLog.ReleaseLogger.logInfoMessage(logTag, "proxy information " + pacUrl);
            if (StringUtils.isNotBlank(pacUrl)) {
                proxyString = pacUrl;
            }
        }

        return proxyString;
    }

    private ProxyDetector() {
    }
}
