package com.drabelio.webcontainer;

/**
 * The eKYC vendor SDK's portrait web page screen, absent from this source: the web page screen,
 * held in portrait by the manifest.
 */
public class PortraitWebCActivity extends WebCActivity {
}
