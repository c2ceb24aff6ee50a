/*
 * A mutable holder whose only field is the Android Context the engine reads.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import android.content.Context;

/** The part of the SDK configuration that the engine reads. */
public class SdkConfig {
    public Context context;
}
