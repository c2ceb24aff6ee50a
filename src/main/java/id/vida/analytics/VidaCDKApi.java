/*
 * Declares the Retrofit HTTP API for device and transaction operations. Every method sends its
 * request object as a POST body, serialized by whatever converter the Retrofit instance uses, to a
 * path resolved against the Retrofit base URL. Each returned Call sends nothing until execute or
 * enqueue is called, and a Call can run only once, so a retry needs clone. Only the path in each
 * annotation reaches the server, so a method can be renamed without changing its request.
 */
package id.vida.analytics;

import id.vida.cdk.api.ChallengeRequest;
import id.vida.cdk.api.ChallengeResponse;
import id.vida.cdk.api.RegisterPublicKeyRequest;
import id.vida.cdk.api.RegisterPublicKeyResponse;
import id.vida.cdk.api.StatusRequest;
import id.vida.cdk.api.StatusResponse;
import id.vida.cdk.api.SyncSignatureStatusRequest;
import id.vida.cdk.api.SyncSignatureStatusResponse;
import id.vida.cdk.api.TransactionChallengeRequest;
import id.vida.cdk.api.TransactionChallengeResponse;
import id.vida.cdk.api.TransactionFetchChallengeRequest;
import id.vida.cdk.api.TransactionFetchChallengeResponse;
import id.vida.cdk.api.TransactionRegisterRequest;
import id.vida.cdk.api.TransactionRegisterResponse;
import id.vida.cdk.api.UnregisterDeviceRequest;
import id.vida.cdk.api.UnregisterDeviceResponse;
import id.vida.cdk.api.ValidateTokenRequest;
import id.vida.cdk.api.ValidateTokenResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VidaCDKApi {
    /**
     * The paths have no leading slash, so each is appended to the base URL path; the base URL must
     * end in a slash.
     */
    @POST("device/fetch-challenge")
    Call<ChallengeResponse> fetchChallenge(@Body ChallengeRequest request);

    @POST("device/register-public-key")
    Call<RegisterPublicKeyResponse> registerPublicKey(@Body RegisterPublicKeyRequest request);

    /**
     * StatusCallbackAdapter implements the Callback type this call takes when it is enqueued.
     */
    @POST("device/status")
    Call<StatusResponse> status(@Body StatusRequest request);

    @POST("device/validate-embed-token")
    Call<ValidateTokenResponse> validateEmbedToken(@Body ValidateTokenRequest request);

    @POST("device/unregister-device")
    Call<UnregisterDeviceResponse> unregister(@Body UnregisterDeviceRequest request);

    @POST("device/sync-signature-stats")
    Call<SyncSignatureStatusResponse> syncSignatureStatus(@Body SyncSignatureStatusRequest request);

    /**
     * The transaction paths use the same base URL as the device paths above.
     */
    @POST("transaction/fetch-challenge")
    Call<TransactionFetchChallengeResponse> fetchChallengeTransaction(@Body TransactionFetchChallengeRequest request);

    @POST("transaction/challenge-response")
    Call<TransactionChallengeResponse> challengeResponseTransaction(@Body TransactionChallengeRequest request);

    @POST("transaction/register")
    Call<TransactionRegisterResponse> registerTransaction(@Body TransactionRegisterRequest request);
}
