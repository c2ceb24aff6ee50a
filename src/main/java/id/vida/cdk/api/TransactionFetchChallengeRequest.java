/*
 * Pairs credential_id and transaction_id as Gson-mapped strings; the constructor sends both
 * through two native calls, and the two getters are native.
 */
package id.vida.cdk.api;

import cdk_auth.Loader;

import com.google.gson.annotations.SerializedName;

public final class TransactionFetchChallengeRequest {

    static {
        System.loadLibrary("cdk_auth");
        // Runs once when the class is initialized, before the constructor, so the native methods
        // here are linked when first called.
        Loader.l(-507849133);
    }

    @SerializedName("credential_id")
    private String credentialId;
    @SerializedName("transaction_id")
    private String transactionId;

    public TransactionFetchChallengeRequest(final String credentialId,
                                            final String transactionId) {
        final Object[] result = $cdk_auth$Bef45055b(credentialId, transactionId);
        $cdk_auth$Eef45055b(this, result);
    }

    public final native String getCredentialId();

    public final native String getTransactionId();

    private static native Object[] $cdk_auth$Bef45055b(final String credentialId, final String transactionId);

    private static native void $cdk_auth$Eef45055b(final Object target, final Object values);

}
