/*
 * Carries credential_id, transaction_id and signature as Gson-mapped strings. The constructor
 * forwards the three arguments, in that order, to $cdk_auth$Bdd47a9a3, then passes the resulting
 * array with this to $cdk_auth$Edd47a9a3. The getters are native too.
 */
package id.vida.cdk.api;

import cdk_auth.Loader;

import com.google.gson.annotations.SerializedName;

public final class TransactionChallengeRequest {

    static {
        System.loadLibrary("cdk_auth");
        Loader.l(-1195798524);
    }

    @SerializedName("credential_id")
    private String credentialId;
    @SerializedName("transaction_id")
    private String transactionId;
    @SerializedName("signature")
    private String signature;

    public TransactionChallengeRequest(final String credentialId,
                                       final String transactionId,
                                       final String signature) {
        // All three arguments are Strings, so a caller that swaps them still compiles; Java checks
        // neither their order nor null.
        final Object[] result = $cdk_auth$Bdd47a9a3(credentialId, transactionId, signature);
        $cdk_auth$Edd47a9a3(this, result);
    }

    public final native String getCredentialId();

    public final native String getTransactionId();

    public final native String getSignature();

    private static native Object[] $cdk_auth$Bdd47a9a3(final String credentialId,
                                                       final String transactionId,
                                                       final String signature);

    private static native void $cdk_auth$Edd47a9a3(final Object target, final Object values);

}
