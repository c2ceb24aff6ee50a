package com.drabelio.webcontainer.plugin;

import com.drabelio.webcontainer.bridge.IBridgeCallback;
import com.drabelio.webcontainer.dto.BridgeData;

/**
 * Compile-only declaration of the eKYC vendor SDK's web container pop-to-page JS bridge plugin,
 * absent from this source: only the members that the eKYC files use, and they do nothing; no
 * present code runs it.
 */
public class H5PopToPlugin extends BaseBridgePlugin {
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
