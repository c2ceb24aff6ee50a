/*
 * Bundles a silent key, a presence key, a credential ID and two signatures as five Gson-mapped
 * strings with snake_case JSON keys. The constructor passes all five to $cdk_auth$B8d157477, and
 * its Object[] result goes with this to $cdk_auth$E8d157477. The five getters are native as well,
 * so the cdk_auth library loaded in the static block is needed before any instance exists.
 */
package id.vida.cdk.api;

import cdk_auth.Loader;

import com.google.gson.annotations.SerializedName;

public final class RegisterPublicKeyRequest {

    static {
        // Class initialization runs this once, ahead of the constructor; a missing library fails
        // it with UnsatisfiedLinkError.
        System.loadLibrary("cdk_auth");
        Loader.l(-1074771149);
    }

    @SerializedName("silent_key")
    private String silentKey;
    @SerializedName("presence_key")
    private String presenceKey;
    @SerializedName("credential_id")
    private String credentialId;
    @SerializedName("silent_key_signature")
    private String silentKeySignature;
    @SerializedName("presence_key_signature")
    private String presenceKeySignature;

    public RegisterPublicKeyRequest(final String silentKey,
                                    final String presenceKey,
                                    final String credentialId,
                                    final String silentKeySignature,
                                    final String presenceKeySignature) {

        // All five arguments are passed by position, so swapping silentKey and presenceKey in a
        // caller would still compile and pass unchecked through Java.
        final Object[] result = $cdk_auth$B8d157477(silentKey, presenceKey, credentialId, silentKeySignature, presenceKeySignature);
        $cdk_auth$E8d157477(this, result);
    }

    public final native String getSilentKey();

    public final native String getPresenceKey();

    public final native String getCredentialId();

    public final native String getSilentKeySignature();

    public final native String getPresenceKeySignature();

    private static native Object[] $cdk_auth$B8d157477(final String silentKey,
                                                       final String presenceKey,
                                                       final String credentialId,
                                                       final String silentKeySignature,
                                                       final String presenceKeySignature);

    private static native void $cdk_auth$E8d157477(final Object target, final Object values);

}
