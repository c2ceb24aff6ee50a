/*
 * Carries four Gson-mapped strings (nonce, presence, status and reason) and leaves all
 * construction and reading to the native cdk_auth library. The constructor feeds its arguments
 * through two native calls, and each getter is native.
 */
package id.vida.cdk.api;

import cdk_auth.Loader;

import com.google.gson.annotations.SerializedName;

public final class ChallengeResponse {

    static {
        // Runs once at class initialization, so the library is linked before any native method
        // here is invoked; a missing library throws UnsatisfiedLinkError.
        System.loadLibrary("cdk_auth");
        Loader.l(709794163);
    }

    @SerializedName("nonce")
    private String nonce;

    @SerializedName("presence")
    private String presence;

    @SerializedName("status")
    private String status;

    @SerializedName("reason")
    private String reason;

    public ChallengeResponse(final String nonce,
                             final String presence,
                             final String status,
                             final String reason) {

        // Arguments go in the same order as the constructor's parameters; all four are Strings, so
        // Java cannot catch a swapped pair.
        final Object[] result = $cdk_auth$Bc5e0e555(nonce, presence, status, reason);
        $cdk_auth$Ec5e0e555(this, result);
    }

    public final native String getNonce();

    public final native String getStatus();

    public final native String getReason();

    public final native String getPresence();

    private static native Object[] $cdk_auth$Bc5e0e555(final String nonce,
                                                       final String presence,
                                                       final String status,
                                                       final String reason);

    private static native void $cdk_auth$Ec5e0e555(final Object target, final Object values);
}
