/*
 * A plain holder of public string fields that other code fills and reads; nothing here sets or
 * validates them.
 */
package com.tortazo.threatmetrix.tmxprofiling;

/** A profile's signature by the device key, with what the server needs to check it. */
public class SignedProfile {
    public String signature;
    public String nonce;
    public String creationTime;
    public String fingerprint;
    public String encodedPublicKey;
    public String warning;
    public String signatureError;
}
