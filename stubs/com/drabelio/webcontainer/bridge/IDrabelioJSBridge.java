package com.drabelio.webcontainer.bridge;

import com.alibaba.fastjson.JSONObject;
import com.drabelio.webcontainer.bridge.impl.BridgeCallbackImpl;
import com.drabelio.webcontainer.event.BridgeEvent;
import com.drabelio.webcontainer.web.H5Page;

/**
 * The eKYC vendor SDK's JS bridge, absent from this source: page calls in, answers and native
 * calls out to the page (DrabelioJSBridgeImpl).
 */
public interface IDrabelioJSBridge {
    void callNative(BridgeEvent event);

    void callBackWeb(BridgeCallbackImpl callback, JSONObject params);

    void callBackGesture(H5Page page);

    void callBackToFun(H5Page page, String func);

    void release();

    void onResume(H5Page page, String info);
}
