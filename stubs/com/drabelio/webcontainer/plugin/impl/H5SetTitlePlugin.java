package com.drabelio.webcontainer.plugin.impl;

import com.drabelio.webcontainer.bridge.IBridgeCallback;
import com.drabelio.webcontainer.dto.BridgeData;
import com.drabelio.webcontainer.plugin.BaseBridgePlugin;

/**
 * Compile-only declaration of the eKYC vendor SDK's web container set-title JS bridge plugin,
 * absent from this source: only the members that the eKYC files use, and they do nothing; no
 * present code runs it.
 */
public class H5SetTitlePlugin extends BaseBridgePlugin {
    @Override
    public String getJSApiName() {
        return null;
    }

    @Override
    public boolean handleBridgeEvent(BridgeData data, IBridgeCallback callback) {
        return false;
    }

    @Override
    public void onRelease() {
    }
}
