/*
 * Gson-mapped status and reason strings, created through two chained native calls and read through
 * native getters.
 */
package id.vida.cdk.api;

import cdk_auth.Loader;

import com.google.gson.annotations.SerializedName;

public final class TransactionStatusResponse {

    static {
        // Class initialization runs this before any native method here, and fails with
        // UnsatisfiedLinkError if the library is absent.
        System.loadLibrary("cdk_auth");
        Loader.l(1380310506);
    }

    @SerializedName("status")
    private String status;
    @SerializedName("reason")
    private String reason;

    public TransactionStatusResponse(final String status, final String reason) {
        final Object[] result = $cdk_auth$B221a49e2(status, reason);
        $cdk_auth$E221a49e2(this, result);
    }

    public final native String getStatus();

    public final native String getReason();

    private static native Object[] $cdk_auth$B221a49e2(final String status, final String reason);

    private static native void $cdk_auth$E221a49e2(final Object target, final Object values);

}
