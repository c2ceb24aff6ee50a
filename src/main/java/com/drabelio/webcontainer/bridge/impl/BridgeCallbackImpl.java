/*
 * Sends a plugin result by handing the result object, with itself as the lookup key, to the
 * bridge's callBackWeb. The bridge then finds the stored event and delivers the result to the
 * page.
 */
package com.drabelio.webcontainer.bridge.impl;

import com.alibaba.fastjson.JSONObject;
import com.drabelio.webcontainer.H5Log;
import com.drabelio.webcontainer.bridge.IBridgeCallback;
import com.drabelio.webcontainer.bridge.IDrabelioJSBridge;
import com.drabelio.webcontainer.dto.BridgeData;
import com.drabelio.webcontainer.event.BridgeEvent;

/**
 * Returns plugin results to the page. The instance itself is the key under which DrabelioJSBridgeImpl
 * stored the originating event.
 */
public class BridgeCallbackImpl implements IBridgeCallback {

    private static final String TAG = "BridgeCallbackImpl";
    private final IDrabelioJSBridge mBridge;
    private BridgeCallbackImpl action;

    public BridgeCallbackImpl(IDrabelioJSBridge bridge) {
        mBridge = bridge;
    }

    @Override
    public boolean sendBridgeResult(JSONObject params) {
        // params must be non-null, since toJSONString is called on it before any check.
        H5Log.d(TAG, "sendBridgeResult " + params.toJSONString());
        if (mBridge != null){
            BridgeEvent bridgeEvent = new BridgeEvent();
            bridgeEvent.data = new BridgeData();
            mBridge.callBackWeb(this,params);
        }
        // The return value is false whether or not a bridge is present.
        return false;
    }

    public BridgeCallbackImpl getAction() {
        return action;
    }

    public void setAction(BridgeCallbackImpl action) {
        this.action = action;
    }

}
