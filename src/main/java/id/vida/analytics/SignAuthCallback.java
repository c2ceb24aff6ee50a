/*
 * Handles BiometricPrompt results for a sign request. The constructor stores the VidaCDKBase, the
 * Context, the Message to sign and the sign callback in final fields, then runs a native prepare
 * step and a native finishing step. All three authentication outcomes are native methods, so what
 * each does with the stored fields lives in cdk_auth.
 */
package id.vida.analytics;

import android.content.Context;

import androidx.biometric.BiometricPrompt;

import cdk_auth.Loader;

public final class SignAuthCallback extends BiometricPrompt.AuthenticationCallback {
    static {
        System.loadLibrary("cdk_auth");
        Loader.l(2002344046);
    }

    public final Context context;
    public final Message message;
    public final VidaCDKBase base;
    public final VidaCDKBase.SignCallback callback;

    public SignAuthCallback(VidaCDKBase base, Context context, Message message, VidaCDKBase.SignCallback callback) {
        this.context = context;
        this.message = message;
        this.base = base;
        this.callback = callback;
        // The fields are assigned first, so they are already set when the finishing step receives
        // this object.
        Object[] os = $cdk_auth$B5727c962(base, context, message, callback);
        $cdk_auth$E5727c962(this, os);
    }

    private static native Object[] $cdk_auth$B5727c962(VidaCDKBase base, Context context, Message message, VidaCDKBase.SignCallback callback);

    private static native void $cdk_auth$E5727c962(Object target, Object values);

    @Override
    public final native void onAuthenticationError(int errorCode, CharSequence errString);

    /**
     * BiometricPrompt calls this once the user is recognized, passing the result that holds any
     * CryptoObject the prompt was started with.
     */
    @Override
    public final native void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result);

    /**
     * BiometricPrompt calls this for a rejected attempt while the prompt stays open, unlike
     * onAuthenticationError, which ends the prompt.
     */
    @Override
    public final native void onAuthenticationFailed();
}
