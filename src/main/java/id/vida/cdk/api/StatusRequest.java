/*
 * Gson-mapped holder for one credential_id string whose constructor and getter both run in the
 * native cdk_auth library loaded by the static block.
 */
package id.vida.cdk.api;

import cdk_auth.Loader;

import com.google.gson.annotations.SerializedName;

public final class StatusRequest {

    static {
        System.loadLibrary("cdk_auth");
        Loader.l(-1800266256);
    }

    @SerializedName("credential_id")
    private String credentialId;

    public StatusRequest(final String credentialId) {
        // credentialId reaches native code unchecked; Java does no null test.
        final Object[] result = $cdk_auth$B00a9c5f6(credentialId);
        $cdk_auth$E00a9c5f6(this, result);
    }

    public final native String getCredentialId();

    private static native Object[] $cdk_auth$B00a9c5f6(final String credentialId);

    private static native void $cdk_auth$E00a9c5f6(final Object target, final Object values);
}
