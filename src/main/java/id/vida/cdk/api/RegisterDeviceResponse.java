/*
 * Gson-mapped holder for the credential_id string; the constructor hands its argument to native
 * code in two steps, and getCredentialId is native too.
 */
package id.vida.cdk.api;

import cdk_auth.Loader;

import com.google.gson.annotations.SerializedName;

public final class RegisterDeviceResponse {

    static {
        System.loadLibrary("cdk_auth");
        Loader.l(552992305);
    }

    /**
     * Never assigned in Java; only native code or Gson reflection sets it.
     */
    @SerializedName("credential_id")
    private String credentialId;

    public RegisterDeviceResponse(final String credentialId) {
        final Object[] result = $cdk_auth$Bdcf5d2b5(credentialId);
        $cdk_auth$Edcf5d2b5(this, result);
    }

    public final native String getCredentialId();

    private static native Object[] $cdk_auth$Bdcf5d2b5(final String credentialId);

    private static native void $cdk_auth$Edcf5d2b5(final Object target, final Object values);

}
