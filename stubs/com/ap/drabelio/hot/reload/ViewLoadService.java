package com.ap.drabelio.hot.reload;

import android.content.Context;

import com.alipay.zoloz.config.ZolozEnvironment;

/**
 * Replacement for the eKYC vendor SDK's hot-reload text service (absent from this source): no text
 * is reloaded here, so each key's text is its resource's, in the context that a screen sets, else
 * the SDK's environment.
 */
public class ViewLoadService {
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public String getString(String key, int resId) {
        return (context != null ? context : ZolozEnvironment.getInstance().getContext()).getString(resId);
    }
}
