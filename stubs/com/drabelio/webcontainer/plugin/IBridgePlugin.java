package com.drabelio.webcontainer.plugin;

import com.drabelio.webcontainer.bridge.IBridgeCallback;
import com.drabelio.webcontainer.dto.BridgeData;

/**
 * The eKYC vendor SDK's JS bridge plugin, absent from this source: the handler of one JS API name.
 */
public interface IBridgePlugin {
    String getJSApiName();

    boolean handleBridgeEvent(BridgeData data, IBridgeCallback callback);

    void onRelease();
}
