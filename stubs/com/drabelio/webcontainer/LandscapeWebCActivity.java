package com.drabelio.webcontainer;

/**
 * The eKYC vendor SDK's landscape web page screen, absent from this source: the web page screen,
 * held in landscape by the manifest.
 */
public class LandscapeWebCActivity extends WebCActivity {
}
