/*
 * Carries messages between page script and native plugins. callNative records each incoming event
 * under its callback object and runs the matching plugin through H5PluginManager. When the plugin
 * answers, callBackWeb looks up the event by that callback, builds a callback message with the
 * event's clientId and injects it into the event's WebView. The other methods push call messages
 * (back gesture, named function, resume) to a given page. Each outgoing message is a JSON object
 * serialized twice, wrapped in the _invokeJS format and run through loadUrl with a javascript:
 * prefix.
 */
package com.drabelio.webcontainer.bridge.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabelio.webcontainer.H5Log;
import com.drabelio.webcontainer.WebContainerKit;
import com.drabelio.webcontainer.bridge.IBridgeCallback;
import com.drabelio.webcontainer.bridge.IDrabelioJSBridge;
import com.drabelio.webcontainer.event.BridgeEvent;
import com.drabelio.webcontainer.mgr.H5PluginManager;
import com.drabelio.webcontainer.util.H5Utils;
import com.drabelio.webcontainer.web.H5Page;

import java.util.HashMap;

public class DrabelioJSBridgeImpl implements IDrabelioJSBridge {

    private static final String INVOKE_JS = "AlipayJSBridge._invokeJS(%s)";
    private static final String TAG = "DrabelioJSBridgeImpl";

    /**
     * Keyed by callback instance. An entry goes once its result is sent without keep, or at
     * release(); a new event with the same callback replaces the old one.
     */
    private HashMap<IBridgeCallback,BridgeEvent> bridgeEvents = new HashMap<>();
    /**
     * Set only by release and never cleared, so callBackWeb and onResume send nothing afterwards.
     */
    private boolean isRelease;

    @Override
    public void callNative(final BridgeEvent event) {
        // The event is stored before the plugin runs, so a result the plugin sends right away can
        // already find its event. Events without a callback are not stored, so callBackWeb finds
        // nothing for them.
        if (event.bridge != null){
            bridgeEvents.put(event.bridge,event);
        }
        H5Utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                H5PluginManager.getInstance().runPlugin(event);
            }
        });
    }

    @Override
    public void callBackWeb(BridgeCallbackImpl callback,JSONObject params) {
        if (isRelease || params == null) {
            H5Log.d(TAG, "call Web error info isRelease " + isRelease + " event "+params);
            return;
        }
        final BridgeEvent bridgeEventData = bridgeEvents.get(callback);
        if (bridgeEventData == null) {
            return;
        }
        String clientId = bridgeEventData.data.getClientId();
        boolean isKeep = bridgeEventData.data.isKeep();
        // Keep events stay mapped so the plugin can send further results to the same clientId.
        // Other events are removed after this first result.
        if (!isKeep) {
            bridgeEvents.remove(callback);
        }

        JSONObject result = new JSONObject();
        result.put("clientId", clientId);
        result.put("param", params);
        result.put("msgType", "callback");
        result.put("keepCallback",isKeep);
        // Serializing the JSON text again yields a string literal. For example,
        // {"msgType":"callback",...} becomes "{\"msgType\":\"callback\",...}", which String.format
        // places inside _invokeJS(...).
        String json = JSON.toJSONString(result.toJSONString());
        final String jsMessage = String.format(INVOKE_JS, json);
        try {
            H5Log.d(TAG, "executeJavascript " + jsMessage);
            if (bridgeEventData.data.getTarget() != null) {
                // The WebView call is posted to the main looper, so callBackWeb may be called from
                // any thread; WebView methods must run on the UI thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        bridgeEventData.data.getTarget().getWebView().loadUrl("javascript:" + jsMessage);
                    }
                });
            } else {
                H5Log.e(TAG, "error webView is gone");
            }
        } catch (Exception e) {
            H5Log.e(TAG, "executeJavascript exception", e);
        }
    }


    @Override
    public void callBackGesture(H5Page page) {
        JSONObject result = new JSONObject();
        result.put("msgType", "call");
        result.put("func", "back");
        String json = JSON.toJSONString(result.toJSONString());
        final String jsMessage = String.format(INVOKE_JS, json);
        try {
            H5Log.d(TAG, "executeJavascript " + jsMessage);
            // Unlike callBackWeb, loadUrl runs on the calling thread here, so callers must already
            // be on the UI thread.
            if (page != null) {
                page.getWebView().loadUrl("javascript:" + jsMessage);
            } else {
                H5Log.e(TAG, "error webView is gone");
            }
        } catch (Exception e) {
            H5Log.e(TAG, "executeJavascript exception", e);
        }
    }

    /**
     * func names the page function to call. Passing "back" produces the same message as
     * callBackGesture.
     */
    @Override
    public void callBackToFun(H5Page page,String func) {
        JSONObject result = new JSONObject();
        result.put("msgType", "call");
        result.put("func", func);
        String json = JSON.toJSONString(result.toJSONString());
        final String jsMessage = String.format(INVOKE_JS, json);
        try {
            H5Log.d(TAG, "executeJavascript " + jsMessage);
            if (page != null) {
                page.getWebView().loadUrl("javascript:" + jsMessage);
            } else {
                H5Log.e(TAG, "error webView is gone");
            }
        } catch (Exception e) {
            H5Log.e(TAG, "executeJavascript exception", e);
        }
    }


    @Override
    public void release() {
        isRelease = true;
        bridgeEvents.clear();
    }

    @Override
    public void onResume(H5Page page,String info) {
        if (isRelease || info == null) {
            H5Log.d(TAG, "call Web error info isRelease " + isRelease + " onResume "+info);
            return;
        }
        JSONObject result = new JSONObject();
        result.put("msgType", "call");
        result.put("func", "resume");
        // Each parameter is read and then set to null in the shared map, so a value reaches only
        // one resume. Empty or missing values leave their key out of param, which is still sent as
        // {}.
        String param = (String) WebContainerKit.getInstance().getData().get("h5_session_pop_param");
        WebContainerKit.getInstance().getData().put("h5_session_pop_param",null);
        String resumeParam = (String) WebContainerKit.getInstance().getData().get("h5_session_resume_param");
        WebContainerKit.getInstance().getData().put("h5_session_resume_param",null);
        JSONObject resultParams = new JSONObject();
        if (!TextUtils.isEmpty(param)) {
            resultParams.put("data", H5Utils.parseObject(param));
        }
        if (!TextUtils.isEmpty(resumeParam)) {
            resultParams.put("resumeParams", H5Utils.parseObject(resumeParam));
        }
        result.put("param", resultParams);
        String json = JSON.toJSONString(result.toJSONString());
        final String jsMessage = String.format(INVOKE_JS, json);
        try {
            H5Log.d(TAG, "executeJavascript " + jsMessage);
            if (page != null) {
                page.getWebView().loadUrl("javascript:" + jsMessage);
            } else {
                H5Log.e(TAG, "error webView is gone");
            }
        } catch (Exception e) {
            H5Log.e(TAG, "executeJavascript exception", e);
        }
    }

}
