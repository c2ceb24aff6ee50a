/*
 * Exposes native methods to page JavaScript through @JavascriptInterface, so a WebView that
 * registers an instance can show toasts from script. call dispatches on a provider string and, for
 * one provider, on the action name inside a JSON payload.
 */
package com.drabelio.webcontainer;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class DrabelioJSInterface {

    private final Context mContext;

    public DrabelioJSInterface(Context context) {
        mContext = context;
    }

    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * provider must be non-null because equals is invoked on it. For the first branch, action must
     * be a JSON object with an "action" string such as {"action":"startEkyc"}; if it is not, the
     * JSONException is printed and no toast is shown.
     */
    @JavascriptInterface
    public void call(String provider,String action) {
        if (provider.equals("HummerFoundation")){
            try {
                JSONObject jsonObject = new JSONObject(action);
                String actionName = jsonObject.getString("action");
                if (TextUtils.equals(actionName,"startEkyc")){
                    Toast.makeText(mContext, "start Ekyc ", Toast.LENGTH_SHORT).show();
                    return;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (provider.equals("showToast")){
            Toast.makeText(mContext, "demo test", Toast.LENGTH_SHORT).show();
        }

    }
}
