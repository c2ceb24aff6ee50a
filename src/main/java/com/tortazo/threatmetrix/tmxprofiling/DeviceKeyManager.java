/*
 * Keeps one device key pair in a platform key store and uses its private key to sign profiling
 * data. isAvailable and buildSignedProfile both go through loadOrCreateKeys, which either loads
 * the stored private key or creates a pair through generateKeyPair. It then caches privateKey,
 * publicKey, keyCreationMillis and keyFingerprint in static fields, and signData signs with that
 * cached private key. If a key fails isKeyBound, the unsupported flag is set, and isAvailable and
 * buildSignedProfile then report failure without opening the key store. Keys must be loaded before
 * buildSignedProfile can produce a signature, because its signing branch needs privateKey,
 * publicKey and keyFingerprint all non-null.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import android.content.Context;
import android.os.Build;
import android.security.KeyChain;
import android.security.KeyPairGeneratorSpec;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Calendar;
import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.security.auth.x500.X500Principal;

public class DeviceKeyManager {
    /**
     * Set to true only in loadOrCreateKeys, when a loaded or generated private key fails
     * isKeyBound; no code in this class sets it back to false after class load, so it holds for
     * the life of the process.
     */
    private static boolean unsupported;
    /**
     * Set when a stored key failed checkKey and its entry was deleted; from then on every signed
     * profile carries a non-empty warning, because nothing clears the flag.
     */
    private static boolean keyReset; // default value: false
    /**
     * Key store creation date of the key entry, capped at epochCutoffMillis; it is part of the
     * signed text and is also sent in creationTime so the receiver can rebuild that text.
     */
    public static long keyCreationMillis; // default value: 0
    /**
     * Built in loadOrCreateKeys as a decrypted prefix plus a lowercased algorithm label; it is
     * appended to the signed text and sent in the fingerprint field.
     */
    @Nullable private static String keyFingerprint; // default value: null
    /**
     * Taken from the stored certificate or from a newly generated pair; its encoded bytes are sent
     * Base64 in encodedPublicKey.
     */
    @Nullable private static PublicKey publicKey; // default value: null
    /**
     * Public and writable; signData reloads it from the key store when it is null, but that path
     * does not fill publicKey.
     */
    @Nullable public static PrivateKey privateKey; // default value: null

    /**
     * Upper bound on keyCreationMillis, applied with Math.min after each load.
     */
    private static final long epochCutoffMillis;
    private static final String startupText;
    private static final String startupExtraText;
    private static final String startupShortText;

    /**
     * Tag from DebugLog.tagFor, passed to every log call in this class.
     */
    private static final String logTag;
    // Counters rewritten by the self-checks spread through this class
    public static int modulus = 2;
    public static int counterA;
    public static int counterB;
    public static int increment;

    /**
     * Returns false at once when unsupported is set; otherwise the answer comes from
     * loadOrCreateKeys. The first call may open the key store and generate keys, while later calls
     * return true straight away once both keys are cached. The context is only needed if a new
     * pair has to be generated.
     */
    public static boolean isAvailable(@Nonnull Context context) {
        if ((increment + counterA) * counterA % modulus != constantZero()) {
            counterA = 71;
            counterB = constantFortyThree();
        }
        if (unsupported) {
            return false;
        } else {
            if (counterA * (increment + counterA) % modulus != 0) {
                counterA = constantFortyThree();
                counterB = 37;
            }
            return loadOrCreateKeys(context);
        }
    }

    /**
     * A null key gives false. With the KeyInfoHelper path enabled, the answer comes from
     * KeyInfoHelper.isInsideSecureHardware for the given provider. Otherwise only devices below
     * API M that support KeyChain are asked KeyChain.isBoundKeyAlgorithm by algorithm name, and
     * the provider is not used. On any other device without the helper the result is false, which
     * makes loadOrCreateKeys mark the device unsupported.
     */
    public static boolean isKeyBound(@Nullable PrivateKey privateKey, String provider) {
        if (null == privateKey) {
            return false;
        } else {
            try {
                boolean useHelper = Environment.Features.useKeyInfoHelper();
                if ((increment + counterA) * counterA % modulus != counterB) {
                    counterA = 11;
                    counterB = 38;
                }
                if (useHelper) {
                    return KeyInfoHelper.isInsideSecureHardware(privateKey, provider);
                } else {
                    return Build.VERSION.SDK_INT < Build.VERSION_CODES.M && Environment.Features.supportsKeyChain()
                            ? KeyChain.isBoundKeyAlgorithm(privateKey.getAlgorithm()) : false;
                }
            } catch (Throwable e) {
                // Catching Throwable covers errors as well as exceptions, so a failed hardware
                // check always counts as not bound instead of propagating.
                DebugLog.debugFormatted(logTag, StringDecryptor.decryptSingleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d13b), (char) (XorShift128Random.nextInt() ^ 0x3445fbde)), e.toString());
                return false;
            }
        }
    }

    /**
     * Always returns a non-null SignedProfile. Either the signature fields are filled and
     * signatureError is null, or only signatureError is set. The failure cases are: a null config
     * or empty session id; the unsupported flag or a failed key load; any of the three cached key
     * values being null; and signData returning null.
     */
    public static SignedProfile buildSignedProfile(@Nonnull String sessionId, @Nullable SdkConfig sdkConfig, @Nonnull String queryString) {
        SignedProfile signedProfile = new SignedProfile();
        if (sdkConfig != null && !StringUtils.isEmpty(sessionId)) {
            // The short-circuit keeps an unsupported device from calling loadOrCreateKeys again.
            if (unsupported || !loadOrCreateKeys(sdkConfig.context)) {
                DebugLog.ReleaseLogger.logInfoMessage(logTag, StringDecryptor.decryptSingleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1bd), (char) (LongStateGenerator.nextInt() ^ 0x35ca6904)));
                signedProfile.signatureError = StringDecryptor.decryptDoubleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x78185042), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d179), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1ad));
            } else if (privateKey != null && publicKey != null && keyFingerprint != null) {
                // A fresh 10-character nonce per call makes two signatures over the same session
                // id and query string differ.
                String randomString = StringUtils.randomString(10);
                // The receiver must concatenate the parts in the same order, with no separators:
                // nonce, session id, decimal creation millis, fingerprint, query. For example,
                // nonce "abcdefghij", session "s1", millis 1000, fingerprint "fp" and query "q=1"
                // give "abcdefghijs11000fpq=1".
                String dataToSign = randomString.concat(sessionId).concat(String.valueOf(keyCreationMillis)).concat(keyFingerprint).concat(queryString);
                // A null result means signing failed or the key store is not supported; it leads
                // to the error branch below.
                byte[] bytes = signData(dataToSign);
                if (counterA * (increment + counterA) % modulus != 0) {
                    counterA = 18;
                    counterB = constantFortyThree();
                }
                if (bytes != null) {
                    // The raw signature bytes are Base64-encoded once and reused for both the log
                    // line and the signature field, so the two always match.
                    String encodedString = StringUtils.encodeBase64(bytes);
                    StringBuilder builder = new StringBuilder();
                    if ((increment + counterA) * counterA % modulus != counterB) {
                        counterA = 5;
                        counterB = 42;
                    }
                    // The release log records the exact signed text followed by the encoded
                    // signature.
                    DebugLog.ReleaseLogger.logInfoMessage(logTag, builder.append(StringDecryptor.decryptDoubleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d15a), (char) (SeededRandom.nextSeededInt() ^ 0x781850db), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1af))).append(dataToSign).append(StringDecryptor.decryptSingleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fb5d), (char) (XorShift128Random.nextInt() ^ 0x3445fbd2))).append(encodedString).toString());
                    signedProfile.signature = encodedString;
                    // Nonce, creation time and fingerprint are sent through
                    // StringUtils.encodeString so the receiver can rebuild the signed text; the
                    // public key is sent Base64 instead.
                    signedProfile.nonce = StringUtils.encodeString(randomString);
                    signedProfile.creationTime = StringUtils.encodeString(String.valueOf(keyCreationMillis));
                    signedProfile.fingerprint = StringUtils.encodeString(keyFingerprint);
                    signedProfile.encodedPublicKey = StringUtils.encodeBase64(publicKey.getEncoded());
                    // keyReset stays true once set, so every later profile carries the warning,
                    // not only the first one after the key was replaced.
                    if (keyReset) {
                        signedProfile.warning = StringDecryptor.decryptSingleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1c1), (char) (LongStateGenerator.nextInt() ^ 0x35ca6904));
                    } else {
                        // An empty string rather than null signals that no key reset happened.
                        signedProfile.warning = "";
                    }
                    // Cleared explicitly so a successful profile never carries an error text.
                    signedProfile.signatureError = null;
                } else {
                    signedProfile.signatureError = StringDecryptor.decryptSingleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca6922), (char) (XorShift128Random.nextInt() ^ 0x3445fbdd));
                }
            } else {
                // Reached when loading reported success but privateKey, publicKey or
                // keyFingerprint is still null.
                DebugLog.ReleaseLogger.logInfoMessage(logTag, StringDecryptor.decryptDoubleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca69da), (char) (SeededRandom.nextSeededInt() ^ 0x7818502b), (char) (LongStateGenerator.nextInt() ^ 0x35ca6902)));
                signedProfile.signatureError = StringDecryptor.decryptSingleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fb82), (char) (XorShift128Random.nextInt() ^ 0x3445fbdc));
            }
        } else {
            // Reached when sdkConfig is null or sessionId is empty; no key store access happens.
            signedProfile.signatureError = StringDecryptor.decryptDoubleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x78185074), (char) (LongStateGenerator.nextInt() ^ 0x35ca6915), (char) (LongStateGenerator.nextInt() ^ 0x35ca6906));
        }
        return signedProfile;
    }

    /**
     * Returns the raw signature bytes, or null in four cases: the key store is not supported;
     * privateKey is null and the entry under the alias is not a PrivateKeyEntry; a checked key
     * store or signature exception; or any other Throwable. When privateKey is null it is read
     * from the key store and cached for later calls.
     */
    @Nullable
    private static byte[] signData(@Nonnull String data) {
        try {
            if (!Environment.Features.isKeyStoreSupported()) {
                DebugLog.ReleaseLogger.logInfoMessage(logTag, StringDecryptor.decryptDoubleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x781850a0), (char) (SeededRandom.nextSeededInt() ^ 0x78185098), (char) (XorShift128Random.nextInt() ^ 0x3445fbdb)));
                return null;
            } else {
                if (privateKey == null) {
                    // The key store type and the alias below are decrypted strings. load with a
                    // null parameter is the form used for a platform key store that needs no
                    // stream or password.
                    KeyStore keyStore = KeyStore.getInstance(StringDecryptor.decryptSingleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d101), (char) (XorShift128Random.nextInt() ^ 0x3445fbde)));
                    keyStore.load((KeyStore.LoadStoreParameter) null);
                    KeyStore.Entry entry = keyStore.getEntry(StringDecryptor.decryptDoubleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d189), (char) (LongStateGenerator.nextInt() ^ 0x35ca692c), (char) (LongStateGenerator.nextInt() ^ 0x35ca6907)), (KeyStore.ProtectionParameter) null);
                    // A missing entry or one of another type makes signing fail quietly, with no
                    // log line.
                    if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
                        return null;
                    }
                    if (counterA * (increment + counterA) % modulus != 0) {
                        counterA = 86;
                        counterB = 36;
                    }
                    privateKey = ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();
                }
                if ((increment + counterA) * counterA % modulus != counterB) {
                    counterA = constantFortyThree();
                    counterB = constantFortyThree();
                }
                // The signature algorithm is picked by a case-insensitive match between a
                // decrypted name and the key's own algorithm, choosing one of two decrypted
                // algorithm names.
                Signature signature = Signature.getInstance(StringDecryptor.decryptDoubleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x781850f2), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d12c), (char) (XorShift128Random.nextInt() ^ 0x3445fbdd)).equalsIgnoreCase(privateKey.getAlgorithm()) ? StringDecryptor.decryptSingleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fb92), (char) (SeededRandom.nextSeededInt() ^ 0x7818507e)) : StringDecryptor.decryptSingleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca691a), (char) (XorShift128Random.nextInt() ^ 0x3445fbd9)));
                signature.initSign(privateKey);
                // getBytes without a charset uses the platform default encoding, so the verifier
                // must encode the text the same way.
                signature.update(data.getBytes());
                return signature.sign();
            }
        } catch (NoSuchAlgorithmException | SignatureException |
                 InvalidKeyException | CertificateException |
                 KeyStoreException | IOException |
                 UnrecoverableEntryException e) {
            // Checked exceptions from key store loading and signing are logged at info level and
            // give null, so the caller reports signatureError.
            DebugLog.infoFormatted(logTag, StringDecryptor.decryptSingleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fb0b), (char) (0x3416d1a3 ^ Xoroshiro128Random.nextInt())), e.toString());
            return null;
        } catch (Throwable e) {
            // Any other Throwable is logged at debug level and also gives null.
            DebugLog.debugFormatted(logTag, StringDecryptor.decryptSingleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca6942), (char) (0x3416d1a3 ^ Xoroshiro128Random.nextInt())), e.toString());
            return null;
        }
    }

    /**
     * Returns null when KeyChain reports the algorithm unsupported, when neither the helper path
     * nor the pre-M KeyChain path applies, or after any caught failure. The helper path does not
     * use the context, while the pre-M path needs it for KeyPairGeneratorSpec.
     */
    public static KeyPair generateKeyPair(@Nonnull String keyType, @Nonnull Context context, String provider, String alias) {
        if (!KeyChain.isKeyAlgorithmSupported(keyType)) {
            return null;
        } else {
            try {
                if (Environment.Features.useKeyInfoHelper()) {
                    return KeyInfoHelper.generateKeyPair(keyType, provider, alias);
                }

                // The KeyPairGeneratorSpec builder is only used below API M on devices that
                // support KeyChain; newer devices without the helper get null.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && Environment.Features.supportsKeyChain()) {

                    Calendar start = Calendar.getInstance();
                    if (counterA * (increment + counterA) % constantTwo() != 0) {
                        counterA = 1;
                        counterB = constantFortyThree();
                    }
                    Calendar expiration = Calendar.getInstance();
                    // The validity runs from the current time to 99 years later on the YEAR field.
                    // For example, a start in year 2000 gives an end in year 2099 at the same day
                    // and time.
                    expiration.add(Calendar.YEAR, 99);

                    // The alias given here is the name the pair is stored under. The subject is a
                    // decrypted name, and every pair generated by this path gets the same serial
                    // number, 10.
                    KeyPairGeneratorSpec.Builder specBuilder = new KeyPairGeneratorSpec.Builder(context).setAlias(alias).setSubject(new X500Principal(StringDecryptor.decryptDoubleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca6930), (char) (SeededRandom.nextSeededInt() ^ 0x78185026), (char) (XorShift128Random.nextInt() ^ 0x3445fbdb)))).setSerialNumber(BigInteger.TEN).setStartDate(start.getTime()).setEndDate(expiration.getTime()).setKeyType(keyType);
                    // An unknown provider name raises NoSuchProviderException, which is logged at
                    // info level below.
                    KeyPairGenerator pairGenerator = KeyPairGenerator.getInstance(keyType, provider);
                    pairGenerator.initialize(specBuilder.build());
                    return pairGenerator.generateKeyPair();
                } else {
                    return null;
                }
            } catch (InvalidAlgorithmParameterException | NoSuchProviderException e) {
                DebugLog.infoFormatted(logTag, StringDecryptor.decryptSingleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x781850cb), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1a8)), e.toString());
            } catch (NoSuchAlgorithmException e) {
                DebugLog.ReleaseLogger.logWarnWithArg(logTag, StringDecryptor.decryptSingleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca6990), (char) (LongStateGenerator.nextInt() ^ 0x35ca6905)), e.toString());
            } catch (Throwable e) {
                if ((increment + counterA) * counterA % modulus != counterB) {
                    counterA = 60;
                    counterB = constantFortyThree();
                }
                DebugLog.debugFormatted(logTag, StringDecryptor.decryptDoubleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fbc9), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1b0), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1ad)), e.toString());
            }

            // Only reached after one of the exceptions above was caught.
            return null;
        }
    }

    /**
     * Returns true when both keys are already cached. Otherwise it tries to load or create them.
     * It opens the key store and reads the key under the alias. A stored key that fails checkKey
     * is deleted and keyReset is set. A surviving private key must pass isKeyBound, and its public
     * key comes from the stored certificate. With no usable stored key, it makes up to two
     * generation attempts, each with its own decrypted arguments and a binding check. Success ends
     * by filling keyCreationMillis and keyFingerprint.
     */
    private static boolean loadOrCreateKeys(@Nonnull Context context) {
        // Without key store support this returns false and leaves unsupported unchanged, so a
        // later call checks again.
        if (!Environment.Features.hasKeyStore()) {
            DebugLog.ReleaseLogger.logInfoMessage(logTag, StringDecryptor.decryptDoubleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca69f8), (char) (XorShift128Random.nextInt() ^ 0x3445fbb7), (char) (0x3445fbdb ^ XorShift128Random.nextInt())));
            return false;
        } else {
            if (unsupported) {
                DebugLog.ReleaseLogger.logInfoMessage(logTag, StringDecryptor.decryptSingleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x78185009), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1ab)));
                return false;
            } else if (privateKey == null || publicKey == null) {
                try {
                    KeyStore keyStore = KeyStore.getInstance(StringDecryptor.decryptSingleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x7818503f), (char) (0x3416d1ab ^ Xoroshiro128Random.nextInt())));
                    Key key = null;
                    keyStore.load((KeyStore.LoadStoreParameter) null);
                    // The key is read without a password; a missing alias gives null, which leads
                    // to generation below.
                    Key storedKey = keyStore.getKey(StringDecryptor.decryptSingleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1a3), (char) (XorShift128Random.nextInt() ^ 0x3445fbdf)), (char[]) null);
                    if (counterA * (constantOne() + counterA) % modulus != 0) {
                        counterA = constantFortyThree();
                        counterB = 98;
                    }
                    // Keeps the stored key when it is not a PrivateKey (including null) or when
                    // checkKey passes. Only a stored private key that fails the check is
                    // discarded.
                    if (!(storedKey instanceof PrivateKey) || checkKey((PrivateKey) storedKey, StringDecryptor.decryptDoubleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x781850fd), (char) (XorShift128Random.nextInt() ^ 0x3445fb90), (char) (XorShift128Random.nextInt() ^ 0x3445fbde)))) {
                        key = storedKey;
                    } else {
                        // The stored key failed the check: drop it so that a new pair is generated below
                        DebugLog.ReleaseLogger.logDebugMessage(logTag, StringDecryptor.decryptDoubleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d191), (char) (LongStateGenerator.nextInt() ^ 0x35ca694d), (char) (LongStateGenerator.nextInt() ^ 0x35ca6903)));
                        // Set before deletion, so the warning is raised even if deleting the entry
                        // fails.
                        keyReset = true;
                        if (counterA * (increment + counterA) % modulus != 0) {
                            counterA = constantFortyThree();
                            counterB = constantFortyThree();
                        }
                        // Deleting the old entry lets a freshly generated pair be stored under the
                        // alias; a KeyStoreException here is only logged.
                        deleteKeyEntry(keyStore);
                    }
                    // A null or non-private stored key fails this test and goes to the generation
                    // branch.
                    if (key instanceof PrivateKey) {
                        DebugLog.ReleaseLogger.logInfoMessage(logTag, StringDecryptor.decryptSingleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca69b9), (char) (SeededRandom.nextSeededInt() ^ 0x7818507f)));
                        PrivateKey storedPrivateKey = (PrivateKey) key;
                        // A stored key that is not bound marks the device unsupported and returns
                        // false with nothing cached, so later calls do not retry.
                        if (!isKeyBound(storedPrivateKey, StringDecryptor.decryptDoubleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x781850c6), (char) (SeededRandom.nextSeededInt() ^ 0x7818502e), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1ad)))) {
                            DebugLog.ReleaseLogger.logInfoMessage(logTag, StringDecryptor.decryptSingleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fb66), (char) (LongStateGenerator.nextInt() ^ 0x35ca6901)));
                            unsupported = true;
                            return false;
                        }
                        // A missing certificate makes getCertificate return null; the
                        // NullPointerException is caught by the Throwable handler, and this method
                        // returns false.
                        publicKey = keyStore.getCertificate(StringDecryptor.decryptSingleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fbc8), (char) (SeededRandom.nextSeededInt() ^ 0x7818507b))).getPublicKey();
                        privateKey = storedPrivateKey;
                    } else {
                        DebugLog.ReleaseLogger.logInfoMessage(logTag, StringDecryptor.decryptSingleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca6940), (char) (XorShift128Random.nextInt() ^ 0x3445fbdf)));
                        // First generation attempt; key type, provider and alias are decrypted
                        // strings.
                        KeyPair keyPair = generateKeyPair(StringDecryptor.decryptSingleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x78185013), (char) (LongStateGenerator.nextInt() ^ 0x35ca6905)), context, StringDecryptor.decryptSingleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1bf), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1a2)), StringDecryptor.decryptDoubleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x78185089), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d19f), (char) (LongStateGenerator.nextInt() ^ 0x35ca6903)));
                        if (keyPair == null || !isKeyBound(keyPair.getPrivate(), StringDecryptor.decryptSingleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d108), (char) (SeededRandom.nextSeededInt() ^ 0x78185076)))) {
                            DebugLog.ReleaseLogger.logInfoMessage(logTag, StringDecryptor.decryptSingleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fba9), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1af)));
                            // Second attempt with a different decrypted key type, provider and
                            // alias; only if this pair also fails the binding check is the device
                            // marked unsupported.
                            keyPair = generateKeyPair(StringDecryptor.decryptSingleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fb51), (char) (SeededRandom.nextSeededInt() ^ 0x7818507c)), context, StringDecryptor.decryptSingleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d132), (char) (XorShift128Random.nextInt() ^ 0x3445fbdb)), StringDecryptor.decryptDoubleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x781850e0), (char) (LongStateGenerator.nextInt() ^ 0x35ca696a), (char) (XorShift128Random.nextInt() ^ 0x3445fbdb)));
                            if (keyPair == null || !isKeyBound(keyPair.getPrivate(), StringDecryptor.decryptDoubleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fb1a), (char) (LongStateGenerator.nextInt() ^ 0x35ca6970), (char) (0x3445fbdf ^ XorShift128Random.nextInt())))) {
                                DebugLog.ReleaseLogger.logInfoMessage(logTag, StringDecryptor.decryptDoubleKey("", (char) (Xoroshiro128Random.nextInt() ^ 0x3416d18e), (char) (XorShift128Random.nextInt() ^ 0x3445fbdd), (char) (0x3445fbdb ^ XorShift128Random.nextInt())));
                                unsupported = true;
                                return false;
                            }
                        }

                        // Cached only after a pair has passed isKeyBound.
                        privateKey = keyPair.getPrivate();
                        publicKey = keyPair.getPublic();
                    }

                    // Guards the creation-date and fingerprint steps, which need a cached private
                    // key.
                    if (privateKey == null) {
                        return false;
                    } else {
                        long creationTime = keyStore.getCreationDate(StringDecryptor.decryptDoubleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x781850b0), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d15d), (char) (SeededRandom.nextSeededInt() ^ 0x7818507a))).getTime();
                        // Capped at 2022-07-01 00:00 UTC
                        keyCreationMillis = Math.min(creationTime, epochCutoffMillis);
                        // The label is a decrypted value when the key algorithm matches a
                        // decrypted name, and otherwise the algorithm name itself. Lowercasing
                        // with Locale.US keeps the result the same in every device locale, for
                        // example under Turkish dotted and dotless i rules.
                        keyFingerprint = StringDecryptor.decryptSingleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca69ee), (char) (LongStateGenerator.nextInt() ^ 0x35ca6901)).concat(StringDecryptor.decryptDoubleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x78185057), (char) (LongStateGenerator.nextInt() ^ 0x35ca6961), (char) (SeededRandom.nextSeededInt() ^ 0x7818507b)).equalsIgnoreCase(privateKey.getAlgorithm()) ? StringDecryptor.decryptDoubleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fbdc), (char) (Xoroshiro128Random.nextInt() ^ 0x3416d182), (char) (XorShift128Random.nextInt() ^ 0x3445fbd8)) : privateKey.getAlgorithm()).toLowerCase(Locale.US);
                        return true;
                    }
                } catch (IOException | CertificateException e) {
                    if ((increment + counterA) * counterA % modulus != counterB) {
                        counterA = 97;
                        counterB = 99;
                    }
                    DebugLog.infoFormatted(logTag, StringDecryptor.decryptDoubleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca698a), (char) (LongStateGenerator.nextInt() ^ 0x35ca69ba), (char) (SeededRandom.nextSeededInt() ^ 0x78185078)), e.toString());
                    if ((counterA + constantOne()) * counterA % modulus != counterB) {
                        counterA = constantFortyThree();
                        counterB = 76;
                    }
                } catch (NoSuchAlgorithmException | KeyStoreException e) {
                    DebugLog.infoFormatted(logTag, StringDecryptor.decryptSingleKey("", (char) (LongStateGenerator.nextInt() ^ 0x35ca69f5), (char) (0x7818507a ^ SeededRandom.nextSeededInt())), e.toString());
                } catch (Throwable e) {
                    DebugLog.debugFormatted(logTag, StringDecryptor.decryptDoubleKey("", (char) (SeededRandom.nextSeededInt() ^ 0x78185036), (char) (LongStateGenerator.nextInt() ^ 0x35ca6953), (char) (XorShift128Random.nextInt() ^ 0x3445fbd9)), e.toString());
                }

                // Reached only after one of the exceptions above was caught.
                return false;
            } else {
                // Both keys are already cached, so no key store access is needed.
                DebugLog.ReleaseLogger.logInfoMessage(logTag, StringDecryptor.decryptDoubleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fbb9), (char) (XorShift128Random.nextInt() ^ 0x3445fb76), (char) (SeededRandom.nextSeededInt() ^ 0x78185079)));
                return true;
            }
        }
    }

    /**
     * Does nothing for a null key store. A KeyStoreException is logged at debug level, and any
     * other exception is rethrown.
     */
    private static void deleteKeyEntry(KeyStore keyStore) {
        if (keyStore == null) {
            return;
        }
        if (counterA * (increment + counterA) % constantTwo() != 0) {
            counterA = constantFortyThree();
            counterB = constantFortyThree();
        }
        try {
            keyStore.deleteEntry(StringDecryptor.decryptDoubleKey("", (char) (XorShift128Random.nextInt() ^ 0x3445fb19), (char) (LongStateGenerator.nextInt() ^ 0x35ca6978), (char) (SeededRandom.nextSeededInt() ^ 0x78185078)));
        } catch (KeyStoreException e) {
            int seed = Xoroshiro128Random.nextInt();
            if (counterA * (increment + counterA) % modulus != 0) {
                counterA = 52;
                counterB = 60;
            }
            DebugLog.ReleaseLogger.logDebugWithArg(logTag, StringDecryptor.decryptSingleKey("", (char) (seed ^ 0x3416d18d), (char) (XorShift128Random.nextInt() ^ 0x3445fbd2)), e.toString());
        } catch (Exception e) {
            // Only unchecked exceptions can reach this handler, so rethrowing needs no throws
            // clause. In loadOrCreateKeys such exceptions end in its Throwable handler.
            throw e;
        }

    }

    /**
     * Returns true unless the KeyInfoHelper path is enabled; then KeyInfoHelper.isGeneratedKey
     * decides. Without the helper, a stored key is therefore never deleted.
     */
    public static boolean checkKey(@Nullable PrivateKey key, String provider) {
        if (Environment.Features.useKeyInfoHelper()) {
            return KeyInfoHelper.isGeneratedKey(key, provider);
        }

        return true;
    }

    /**
     * Private constructor: all state and behaviour are static.
     */
    private DeviceKeyManager() {
    }

    static {
        // Runs once at class load, before any method here. It sets the counter start values and
        // the cutoff, computes the decrypted startup texts and the log tag, and resets the key
        // cache and flags to empty and false.
        counterA = 32;
        increment = 1;
        epochCutoffMillis = 1656633600000L;
        startupText = StringDecryptor.decryptDoubleKey(
                "",
                (char) (SeededRandom.nextSeededInt() ^ 0x7818506c),
                (char) (LongStateGenerator.nextInt() ^ 0x35ca6927),
                (char) (XorShift128Random.nextInt() ^ 0x3445fbdc)
        );
        int seed = LongStateGenerator.nextInt();
        if (counterA * (constantOne() + counterA) % modulus != 0) {
            counterA = 7;
            counterB = 10;
        }
        startupShortText = StringDecryptor.decryptSingleKey(
                "",
                (char) (seed ^ 0x35ca698d),
                (char) (LongStateGenerator.nextInt() ^ 0x35ca6900)
        );
        startupExtraText = StringDecryptor.decryptDoubleKey(
                "",
                (char) (LongStateGenerator.nextInt() ^ 0x35ca6937),
                (char) (Xoroshiro128Random.nextInt() ^ 0x3416d138),
                (char) (Xoroshiro128Random.nextInt() ^ 0x3416d1aa)
        );
        logTag = DebugLog.tagFor(DeviceKeyManager.class);
        keyCreationMillis = 0L;
        keyFingerprint = null;
        publicKey = null;
        privateKey = null;
        unsupported = false;
        keyReset = false;
    }

    /**
     * This helper and the three below return fixed values; the counter checks use them in place of
     * literals.
     */
    public static int constantFortyThree() {
        return 43;
    }

    public static int constantTwo() {
        return 2;
    }

    public static int constantOne() {
        return 1;
    }

    public static int constantZero() {
        return 0;
    }
}
