/*
 * Gson-mapped holder for one transaction_id string; its constructor and getter run in the native
 * cdk_auth library loaded by the static block.
 */
package id.vida.cdk.api;

import cdk_auth.Loader;

import com.google.gson.annotations.SerializedName;

public final class TransactionStatusRequest {

    static {
        System.loadLibrary("cdk_auth");
        Loader.l(1869228695);
    }

    @SerializedName("transaction_id")
    private String transactionId;

    public TransactionStatusRequest(final String transactionId) {
        // Java passes transactionId through without any null check.
        final Object[] result = $cdk_auth$B71d461ba(transactionId);
        $cdk_auth$E71d461ba(this, result);
    }

    public final native String getTransactionId();

    private static native Object[] $cdk_auth$B71d461ba(final String transactionId);

    private static native void $cdk_auth$E71d461ba(final Object target, final Object values);

}
