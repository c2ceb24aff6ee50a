package com.drabelio.webcontainer.plugin;

import com.drabelio.webcontainer.bridge.IBridgeCallback;
import com.drabelio.webcontainer.dto.BridgeData;

/**
 * Compile-only declaration of the eKYC vendor SDK's JS bridge plugin, absent from this source:
 * only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public interface IBridgePlugin {
    String getJSApiName();

    boolean handleBridgeEvent(BridgeData data, IBridgeCallback callback);

    void onRelease();
}
