/*
 * Holds status, transaction_id and reason as Gson-mapped strings, each read through a native
 * getter; the constructor's three arguments pass through two native calls in order.
 */
package id.vida.cdk.api;

import cdk_auth.Loader;

import com.google.gson.annotations.SerializedName;

public final class TransactionRegisterResponse {

    static {
        System.loadLibrary("cdk_auth");
        Loader.l(-1885551368);
    }

    @SerializedName("status")
    private String status;
    @SerializedName("transaction_id")
    private String transactionId;
    @SerializedName("reason")
    private String reason;

    public TransactionRegisterResponse(final String status,
                                       final String transactionId,
                                       final String reason) {
        // Parameter order is status, transactionId, reason, so transactionId sits in the middle.
        final Object[] result = $cdk_auth$B1c66a8fb(status, transactionId, reason);
        $cdk_auth$E1c66a8fb(this, result);
    }

    public final native String getStatus();

    public final native String getTransactionId();

    public final native String getReason();

    private static native Object[] $cdk_auth$B1c66a8fb(final String status,
                                                       final String transactionId,
                                                       final String reason);

    private static native void $cdk_auth$E1c66a8fb(final Object target, final Object values);

}
