package com.drabelio.webcontainer.event;

import com.drabelio.webcontainer.bridge.IBridgeCallback;
import com.drabelio.webcontainer.dto.BridgeData;

/**
 * Compile-only declaration of the eKYC vendor SDK's JS bridge event, absent from this source: only
 * the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class BridgeEvent {
    public BridgeData data;
    public IBridgeCallback bridge;
}
