package com.drabelio.webcontainer;

import android.app.Activity;

/**
 * Compile-only declaration of the eKYC vendor SDK's web container landscape web page screen,
 * absent from this source: only the members that the eKYC files use, and they do nothing; no
 * present code runs it.
 */
public class LandscapeWebCActivity extends Activity {
}
