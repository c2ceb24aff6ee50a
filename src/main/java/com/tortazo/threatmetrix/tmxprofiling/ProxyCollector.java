/*
 * collect fills both fields, and putReport copies them under the PROXY and VPN_STATUS keys. Call
 * collect first.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import java.util.Map;

/** The proxy that the device's traffic goes through, and whether a VPN carries it. */
public class ProxyCollector extends Collector {
    private String proxy;
    private String vpnStatus;

    @Override
    public void putReport(Map<String, String> report) {
        report.put(MetricKey.PROXY.getKey(), proxy);
        report.put(MetricKey.VPN_STATUS.getKey(), vpnStatus);
    }

    @Override
    public void collect(SensorData sensorData, Map<String, String> collectedData) {
        proxy = ProxyDetector.getProxyAddress(sensorData.getContextHelper());
        VpnChecker vpn = ProviderFactory.getInstance().getProvider();
        // With no provider, vpnStatus keeps its previous value, which is null until a provider has
        // answered, so the report can carry a null VPN status.
        if (vpn != null) {
            vpn.fetchVPNInfo(sensorData.getContext());
            vpnStatus = vpn.isConnected() ? "1" : "0";
        }
    }

    public ProxyCollector(long optionMask) {
        super(optionMask);
    }
}
