/*
 * Gson-mapped holder for the credential_id, presence and message_hash strings. Construction goes
 * through $cdk_auth$B1c50fca9, whose Object[] result is handed with this to $cdk_auth$E1c50fca9,
 * and the three getters are native.
 */
package id.vida.cdk.api;

import cdk_auth.Loader;

import com.google.gson.annotations.SerializedName;

public final class TransactionRegisterRequest {

    static {
        System.loadLibrary("cdk_auth");
        Loader.l(1795523314);
    }

    @SerializedName("credential_id")
    private String credentialId;
    @SerializedName("presence")
    private String presence;
    /**
     * Never assigned by Java code; its value comes from native code or Gson reflection.
     */
    @SerializedName("message_hash")
    private String messageHash;

    public TransactionRegisterRequest(final String credentialId,
                                      final String presence,
                                      final String messageHash) {
        // Java checks neither null nor format; the three values reach native code as given.
        final Object[] result = $cdk_auth$B1c50fca9(credentialId, presence, messageHash);
        $cdk_auth$E1c50fca9(this, result);
    }

    public final native String getCredentialId();

    public final native String getPresence();

    public final native String getMessageHash();

    private static native Object[] $cdk_auth$B1c50fca9(final String credentialId,
                                                       final String presence,
                                                       final String messageHash);

    private static native void $cdk_auth$E1c50fca9(final Object target, final Object values);

}
