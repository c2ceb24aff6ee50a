/*
 * Gson-mapped pair of status and reason strings, read through native getters and built by handing
 * both constructor arguments to two native calls in sequence.
 */
package id.vida.cdk.api;

import cdk_auth.Loader;

import com.google.gson.annotations.SerializedName;

public final class RegisterPublicKeyResponse {

    static {
        System.loadLibrary("cdk_auth");
        Loader.l(-1787492074);
    }

    @SerializedName("status")
    private String status;
    @SerializedName("reason")
    private String reason;

    public RegisterPublicKeyResponse(final String status, final String reason) {
        // status comes first and reason second, matching the native declaration below.
        final Object[] result = $cdk_auth$B410084c5(status, reason);
        $cdk_auth$E410084c5(this, result);
    }

    public final native String getStatus();

    public final native String getReason();

    private static native Object[] $cdk_auth$B410084c5(final String status, final String reason);

    private static native void $cdk_auth$E410084c5(final Object target, final Object values);

}
