/*
 * Base for bridge plugins that adds a one-argument handleBridgeEvent, which only logs the data and
 * reports it unhandled.
 */
package com.drabelio.webcontainer.plugin;

import com.drabelio.webcontainer.H5Log;
import com.drabelio.webcontainer.dto.BridgeData;

/**
 * BridgePlugin base
 *
 */
public abstract class BaseBridgePlugin implements IBridgePlugin {

    public boolean handleBridgeEvent(BridgeData data) {
        H5Log.d(getJSApiName(), "bridge data " + data.toString());
        return false;
    }

}
