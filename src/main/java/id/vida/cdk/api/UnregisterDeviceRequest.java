/*
 * Gson-mapped holder for a credential_id string; the constructor and getter delegate to the native
 * cdk_auth library, which the static block loads.
 */
package id.vida.cdk.api;

import cdk_auth.Loader;

import com.google.gson.annotations.SerializedName;

public final class UnregisterDeviceRequest {

    static {
        System.loadLibrary("cdk_auth");
        Loader.l(44699034);
    }

    /**
     * Written only by native code or Gson reflection.
     */
    @SerializedName("credential_id")
    private String credentialId;

    public UnregisterDeviceRequest(final String credentialId) {
        final Object[] result = $cdk_auth$B99d00576(credentialId);
        $cdk_auth$E99d00576(this, result);
    }

    public final native String getCredentialId();

    private static native Object[] $cdk_auth$B99d00576(final String credentialId);

    private static native void $cdk_auth$E99d00576(final Object target, final Object values);

}
