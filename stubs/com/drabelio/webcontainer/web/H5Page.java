package com.drabelio.webcontainer.web;

import android.webkit.WebView;

/**
 * Compile-only declaration of the eKYC vendor SDK's web page, absent from this source: only the
 * members that the eKYC files use, and they do nothing; no present code runs it.
 */
public interface H5Page {
    WebView getWebView();

    String getUrl();

    String getSessionId();
}
