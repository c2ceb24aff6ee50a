package com.ap.drabelio.hot.reload;

import android.content.Context;

/**
 * Compile-only declaration of the eKYC vendor SDK's hot-reload text service, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public abstract class ViewLoadService {
    public abstract void setContext(Context context);

    public abstract String getString(String key, int resId);
}
