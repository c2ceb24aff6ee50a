package com.drabelio.webcontainer.event;

import com.drabelio.webcontainer.bridge.IBridgeCallback;
import com.drabelio.webcontainer.dto.BridgeData;

/**
 * The eKYC vendor SDK's JS bridge event, absent from this source: a page's call and the callback
 * that answers it.
 */
public class BridgeEvent {
    public BridgeData data;
    public IBridgeCallback bridge;
}
