/*
 * Holds message, presence, status and reason as Gson-mapped strings. The constructor passes the
 * four arguments to $cdk_auth$Bfd887e39, then gives the Object[] it returns, with this, to
 * $cdk_auth$Efd887e39. Each getter is native, so no Java code here reads or writes a field.
 */
package id.vida.cdk.api;

import cdk_auth.Loader;

import com.google.gson.annotations.SerializedName;

public final class TransactionFetchChallengeResponse {

    static {
        System.loadLibrary("cdk_auth");
        Loader.l(1917071633);
    }

    /**
     * Under Gson's default settings, a null value here is left out of serialized JSON.
     */
    @SerializedName("message")
    private String message;
    @SerializedName("presence")
    private String presence;
    @SerializedName("status")
    private String status;
    @SerializedName("reason")
    private String reason;

    public TransactionFetchChallengeResponse(final String message,
                                             final String presence,
                                             final String status,
                                             final String reason) {
        // The order of arguments follows the native declaration below: message, presence, status,
        // reason.
        final Object[] result = $cdk_auth$Bfd887e39(message, presence, status, reason);
        $cdk_auth$Efd887e39(this, result);
    }

    public final native String getMessage();

    public final native String getPresence();

    public final native String getStatus();

    public final native String getReason();

    private static native Object[] $cdk_auth$Bfd887e39(final String message,
                                                       final String presence,
                                                       final String status,
                                                       final String reason);

    private static native void $cdk_auth$Efd887e39(final Object target, final Object values);

}
