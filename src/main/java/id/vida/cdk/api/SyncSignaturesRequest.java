/*
 * Groups a silent key, a presence key and a credential ID with a list of Signature objects under
 * Gson keys. The constructor takes only the three strings. In Java the list is reached only
 * through the native methods getSignatures, addSignatures and addSignature, so its creation and
 * growth happen in the cdk_auth library.
 */
package id.vida.cdk.api;

import cdk_auth.Loader;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SyncSignaturesRequest {

    static {
        System.loadLibrary("cdk_auth");
        Loader.l(-1906041978);
    }

    @SerializedName("silent_key")
    private String silentKey;

    @SerializedName("presence_key")
    private String presenceKey;

    @SerializedName("credential_id")
    private String credentialId;

    /**
     * Gson serializes each element through Signature's own annotations.
     */
    @SerializedName("signatures")
    private List<Signature> signatures;

    public SyncSignaturesRequest(final String silentKey, final String presenceKey, final String credentialId) {
        final Object[] result = $cdk_auth$B81309fb2(silentKey, presenceKey, credentialId);
        $cdk_auth$E81309fb2(this, result);
    }

    public final native String getSilentKey();

    public final native String getPresenceKey();

    public final native String getCredentialId();

    public final native List<Signature> getSignatures();

    public final native void addSignatures(final List<Signature> signature);

    public final native void addSignature(final Signature signature);

    private static native Object[] $cdk_auth$B81309fb2(final String silentKey, final String presenceKey, final String credentialId);

    private static native void $cdk_auth$E81309fb2(final Object target, final Object values);

}
