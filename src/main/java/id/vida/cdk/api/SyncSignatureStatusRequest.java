/*
 * Combines three strings (silent_key, presence_key and credential_id) with three int fields
 * (timestamp, silent_signatures and presence_signatures), all Gson-mapped. The constructor passes
 * the six values in declaration order to $cdk_auth$Bb2c96312 and hands its Object[] result, with
 * this, to $cdk_auth$Eb2c96312. Every getter is native.
 */
package id.vida.cdk.api;

import cdk_auth.Loader;

import com.google.gson.annotations.SerializedName;

public final class SyncSignatureStatusRequest {

    static {
        System.loadLibrary("cdk_auth");
        Loader.l(-205901130);
    }

    @SerializedName("silent_key")
    private String silentKey;

    @SerializedName("presence_key")
    private String presenceKey;

    @SerializedName("credential_id")
    private String credentialId;

    /**
     * As a primitive int, Gson writes this by default even when it is 0. It cannot exceed
     * 2147483647, and Gson fails when reading a larger JSON number into it.
     */
    @SerializedName("timestamp")
    private int timeStamp;

    @SerializedName("silent_signatures")
    private int silentSignatures;

    @SerializedName("presence_signatures")
    private int presenceSignatures;

    public SyncSignatureStatusRequest(final String silentKey,
                                      final String presenceKey,
                                      final String credentialId,
                                      final int timeStamp,
                                      final int silentSignatures,
                                      final int presenceSignatures) {

        final Object[] result = $cdk_auth$Bb2c96312(silentKey, presenceKey, credentialId, timeStamp, silentSignatures, presenceSignatures);
        $cdk_auth$Eb2c96312(this, result);
    }

    public final native String getSilentKey();

    public final native String getPresenceKey();

    public final native String getCredentialId();

    public final native int getTimeStamp();

    /**
     * The getter names are singular while the fields and JSON keys they sit beside are plural.
     */
    public final native int getSilentSignature();

    public final native int getPresenceSignature();

    private static native Object[] $cdk_auth$Bb2c96312(final String silentKey,
                                                       final String presenceKey,
                                                       final String credentialId,
                                                       final int timeStamp,
                                                       final int silentSignatures,
                                                       final int presenceSignatures);

    private static native void $cdk_auth$Eb2c96312(final Object target, final Object values);
}
