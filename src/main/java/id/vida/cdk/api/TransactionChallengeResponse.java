/*
 * Gson-mapped status and reason strings whose constructor and getters all run in the native
 * cdk_auth library.
 */
package id.vida.cdk.api;

import cdk_auth.Loader;

import com.google.gson.annotations.SerializedName;

public final class TransactionChallengeResponse {

    static {
        System.loadLibrary("cdk_auth");
        Loader.l(1962343400);
    }

    @SerializedName("status")
    private String status;

    @SerializedName("reason")
    private String reason;

    public TransactionChallengeResponse(final String status, final String reason) {
        final Object[] result = $cdk_auth$Bc757da19(status, reason);
        // Depends on the array from the previous line, so the two native calls cannot be
        // reordered.
        $cdk_auth$Ec757da19(this, result);
    }

    public final native String getStatus();

    public final native String getReason();

    private static native Object[] $cdk_auth$Bc757da19(final String status, final String reason);

    private static native void $cdk_auth$Ec757da19(final Object target, final Object values);

}
