/*
 * A ServiceBase subclass that takes a token, API key, license key and reference id through native
 * setters, clears them with clearData, and runs validate. validate takes a token, signature key,
 * reference id and its HMAC, language and unique id, and reports through a TokenListener.
 * getInstance is static, native and synchronized on the class.
 */
package id.vida.liveness;

import android.content.Context;

import id.vida.liveness.listeners.TokenListener;

import liveness.Loader;

public final class LivenessValidator extends ServiceBase {
    public static LivenessValidator instance;

    public boolean initialized;
    public long lastValidatedAt;

    static {
        System.loadLibrary("liveness");
        Loader.l(965726288);
    }

    public LivenessValidator(Context context) {
        this($liveness$Badd84b06(context));
    }

    private LivenessValidator(Object[] os) {
        // ServiceBase needs a Context at construction, so the Context at os[3] of the builder
        // result is passed up instead of the argument.
        super((Context) os[3]);
        $liveness$Eadd84b06(this, os);
    }

    private static native Object[] $liveness$Badd84b06(Context context);

    private static native void $liveness$Eadd84b06(Object instance, Object values);

    public static synchronized native LivenessValidator getInstance(Context context);

    public final native void clearData();

    public final native void setToken(String token);

    public final native void setApiKey(String apiKey);

    public final native void setLicenseKey(String licenseKey);

    public final native void setRefId(String refId);

    public final native void validate(String token, String sdkSignatureKey, String refId, String refIdHmac, String language, String uniqueId, TokenListener listener);

}
