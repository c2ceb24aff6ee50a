package com.drabelio.webcontainer.web;

import android.webkit.WebView;

/**
 * The eKYC vendor SDK's web page, absent from this source: one open page of the web container (the
 * activities), with its WebView, the URL that it was opened with (its page id) and its session; the
 * plugins set its title and back button and close it.
 */
public interface H5Page {
    WebView getWebView();

    String getUrl();

    String getSessionId();

    void setTitle(CharSequence title);

    void setBackButtonVisible(boolean visible);

    void finish();
}
