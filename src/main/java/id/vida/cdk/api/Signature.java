/*
 * Holds a timestamp, signature and algorithm under Gson JSON keys, plus credentialId and
 * publicKey, which the constructor never receives and which have native setters. All getters,
 * setters and construction run in the native cdk_auth library.
 */
package id.vida.cdk.api;

import cdk_auth.Loader;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Signature {

    static {
        System.loadLibrary("cdk_auth");
        Loader.l(95744024);
    }

    @SerializedName("timestamp")
    private String timeStamp;

    @SerializedName("signature")
    private String signature;

    @SerializedName("algorithm")
    private String algorithm;

    @Expose(serialize = false)
    private String credentialId;

    @Expose(serialize = false)
    private String publicKey;

    public Signature(final String timeStamp, final String signature, final String algorithm) {
        final Object[] result = $cdk_auth$B61625d71(timeStamp, signature, algorithm);
        $cdk_auth$E61625d71(this, result);
    }

    public final native String getTimeStamp();

    public final native String getSignature();

    public final native String getAlgorithm();

    public final native String getCredentialId();

    public final native String getPublicKey();

    public final native void setCredentialId(final String credentialId);

    public final native void setPublicKey(final String publicKey);

    private static native Object[] $cdk_auth$B61625d71(final String timeStamp, final String signature, final String algorithm);

    private static native void $cdk_auth$E61625d71(final Object target, final Object values);
}
