package com.drabelio.webcontainer;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.drabelio.webcontainer.bridge.IDrabelioJSBridge;
import com.drabelio.webcontainer.bridge.impl.BridgeCallbackImpl;
import com.drabelio.webcontainer.bridge.impl.DrabelioJSBridgeImpl;
import com.drabelio.webcontainer.dto.BridgeData;
import com.drabelio.webcontainer.event.BridgeEvent;
import com.drabelio.webcontainer.web.H5Page;

import java.util.UUID;

/**
 * The eKYC vendor SDK's web page screen, absent from this source (this one turns with the device;
 * the portrait and landscape screens are its subclasses, fixed in the manifest). It shows the "url"
 * extra, or its copy in the offline bundle, in a WebView that carries the JS bridge (the page's
 * AlipayJSBridge, res/raw/h5_bridge.js, posts each call to "DrabelioJSBridge") and the demo
 * "DrabelioJSInterface"; it joins the "sessionId" extra's session (a new one without it) and the
 * page registry, tells the page of back and of each later resume, and keeps title and back button
 * in the action bar.
 */
public class WebCActivity extends Activity implements H5Page {
    private final IDrabelioJSBridge jsBridge = new DrabelioJSBridgeImpl();
    private WebView webView;
    private String url;
    private String sessionId;
    private boolean shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebContainerKit kit = WebContainerKit.getInstance();
        url = getIntent().getStringExtra("url");
        sessionId = getIntent().getStringExtra("sessionId");
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.addJavascriptInterface(new DrabelioJSInterface(this), "DrabelioJSInterface");
        webView.addJavascriptInterface(this, "DrabelioJSBridge");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String loaded) {
                view.loadUrl("javascript:" + ResourceUtil.loadAsset(WebCActivity.this, R.raw.h5_bridge));
            }
        });
        setContentView(webView);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        kit.getSessionManager().registerSessionActivity(sessionId, this);
        kit.getPageManager().addPage(this);
        String cached = kit.getOfflineManager().getCacheUrl(url);
        webView.loadUrl(cached.isEmpty() ? url : "file://" + cached);
    }

    /**
     * A bridge call of the page: the JSON of its BridgeData (action, param, clientId, keep).
     */
    @JavascriptInterface
    public void postMessage(String message) {
        BridgeEvent event = new BridgeEvent();
        event.data = JSON.parseObject(message, BridgeData.class);
        event.data.setTarget(this);
        event.bridge = new BridgeCallbackImpl(jsBridge);
        jsBridge.callNative(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shown) {
            jsBridge.onResume(this, url);
        }
        shown = true;
    }

    @Override
    public void onBackPressed() {
        jsBridge.callBackGesture(this);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        WebContainerKit kit = WebContainerKit.getInstance();
        kit.getSessionManager().removeSessionActivity(sessionId, this);
        kit.getPageManager().removePage(this);
        jsBridge.release();
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void setBackButtonVisible(boolean visible) {
        getActionBar().setDisplayHomeAsUpEnabled(visible);
    }
}
