/*
 * Gson-mapped holder for a single credential_id string; its constructor and getter run in the
 * native cdk_auth library, which the static block loads before either can be called.
 */
package id.vida.cdk.api;

import cdk_auth.Loader;

import com.google.gson.annotations.SerializedName;

public final class ChallengeRequest {

    static {
        System.loadLibrary("cdk_auth");
        Loader.l(4857066);
    }

    @SerializedName("credential_id")
    private String credentialId;

    public ChallengeRequest(final String credentialId) {
        // Java does no null check on credentialId before handing it to native code.
        final Object[] result = $cdk_auth$Be7b3d0e7(credentialId);
        $cdk_auth$Ee7b3d0e7(this, result);
    }

    public final native String getCredentialId();

    private static native Object[] $cdk_auth$Be7b3d0e7(final String credentialId);

    private static native void $cdk_auth$Ee7b3d0e7(final Object target, final Object values);

}
