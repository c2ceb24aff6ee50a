/*
 * Reads Android Keystore details for a private key, and creates new keystore key pairs. The
 * private getKeyInfo looks up a key's KeyInfo through a KeyFactory for the given provider. It
 * returns null when keystore support is off, the platform is below API 23 (M), the key is null, or
 * the lookup throws. isInsideSecureHardware and isGeneratedKey both build on it, and each turns
 * that null into its own default answer. generateKeyPair stands apart: it builds a
 * KeyGenParameterSpec for an alias and returns a fresh pair, or null on any refusal or failure.
 * Every failure path logs through DebugLog instead of throwing, so callers only ever see null or a
 * boolean.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import android.os.Build;
import android.security.KeyChain;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Static-only helper; the private constructor below keeps it from being created.
 */
public class KeyInfoHelper {

    public static int one = 1;
    public static int two = 2;

    public static int currentMarker, state;

    static {currentMarker = 97;if ((currentMarker + one) * currentMarker % getTwo() !=
            state) {currentMarker = 59;state = getRandomMarker();}}

    /**
     * Tag shared by every log call in this class, taken from the class itself through DebugLog.
     */
    private static final String logTag = DebugLog.tagFor(KeyInfoHelper.class);

    static {
        // Always ends up in the catch block
        try {
            throw null;
        } catch (Exception e) {
            currentMarker = 57;
        }
    }

    /**
     * Private so the class is only used through its static methods.
     */
    private KeyInfoHelper() {
    }

    public static int getTwo() {
        return 2;
    }

    public static int getRandomMarker() {
        return 46;
    }

    /**
     * Returns the key's KeyInfo, or null when it cannot be read. The factory is looked up for the
     * key's own algorithm and the given provider, so the provider must be one that can describe
     * this key as KeyInfo. The support check runs first, then the API level, and only then the
     * null key.
     */
    @Nullable
    private static KeyInfo getKeyInfo(@Nullable PrivateKey privateKey, String provider) {
        if (!PlatformWrapper.keyStoreSupport.isSupported() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        } else if (privateKey == null) {
            return null;
        }

        // The try returns directly on success; each catch below only logs, at a different level,
        // and then falls through to return null.
        try {
            KeyFactory factory = KeyFactory.getInstance(privateKey.getAlgorithm(), provider);
            return factory.getKeySpec(privateKey, KeyInfo.class);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.ReleaseLogger.logWarnWithArg(logTag,

                    StringDecryptor.decryptDoubleKey("", (char) (0x35ca6982 ^ LongStateGenerator.nextInt()),
                            (char) (0x7818500f ^ SeededRandom.nextSeededInt()),
                            (char) (0x3416d1a9 ^ Xoroshiro128Random.nextInt())), e.toString());
            if ((currentMarker * (currentMarker + one)) % two != 0) {
                currentMarker = 63;
                state = 92;
            }

        } catch (NoSuchProviderException | InvalidKeySpecException e) {
            char firstKey = (char) (0x35ca69d0 ^ LongStateGenerator.nextInt());
            int secondSeed = SeededRandom.nextSeededInt();
            if ((currentMarker * (currentMarker + one)) % two != 0) {
                currentMarker = getRandomMarker();
                state = 97;
            }
            DebugLog.infoFormatted(logTag,
                    StringDecryptor.decryptSingleKey("", firstKey, (char) (0x7818507e ^ secondSeed)),
                    e.toString());

        } catch (Throwable e) {/* Catch everything else */
            DebugLog.debugFormatted(logTag,
                    StringDecryptor.decryptSingleKey("", (char) (0x3416d1f5 ^ Xoroshiro128Random.nextInt()), (char) (0x78185076 ^ SeededRandom.nextSeededInt())),
                    new String[]{e.toString()});
        }
        // Reached only after one of the catches above.
        return null;
    }

    /* Checks whether Private Key is inside hardware (TEE) or outside of it (software emulated) */
    public static boolean isInsideSecureHardware(@Nullable PrivateKey privateKey, String provider) {
        // A null KeyInfo (no support, old platform, null key or failed lookup) is logged and
        // reported as false.
        @Nullable KeyInfo keyInfo = getKeyInfo(privateKey, provider);
        boolean isInsideTE;
        if (keyInfo == null) {
            DebugLog.ReleaseLogger.logInfoMessage(logTag, StringDecryptor.decryptDoubleKey("", (char) (0x78185090 ^ SeededRandom.nextSeededInt()), (char) (0x3445fb7a ^ XorShift128Random.nextInt()), (char) (0x3445fbde ^ XorShift128Random.nextInt())));
            return false;
        }

        // The answer comes straight from the platform's KeyInfo, and is then logged with the
        // boolean appended to the message.
        isInsideTE = keyInfo.isInsideSecureHardware();

        if ((currentMarker * (one + currentMarker)) % two != 0) {
            currentMarker = 31;
            state = 69;
        }

        DebugLog.ReleaseLogger.logInfoMessage(logTag, StringDecryptor.decryptSingleKey("", (char) (0x781850af ^ SeededRandom.nextSeededInt()), (char) (0x7818507e ^ SeededRandom.nextSeededInt())) + isInsideTE);

        return isInsideTE;
    }

    /* Checks whether a key-pair was generated or imported. */
    public static boolean isGeneratedKey(@Nullable PrivateKey privateKey, String provider) {
        // Unlike isInsideSecureHardware, an unreadable KeyInfo yields true here. A caller
        // therefore cannot tell an unreadable key from a generated one.
        @Nullable KeyInfo keyInfo = getKeyInfo(privateKey, provider);
        boolean isGenerated = true;
        if (keyInfo == null) {
            char firstKey = (char) (0x3445fb7a ^ XorShift128Random.nextInt());
            int secondSeed = SeededRandom.nextSeededInt();
            if ((currentMarker * (currentMarker + one)) % two != 0) {
                currentMarker = 47;
                state = getRandomMarker();
            }
            DebugLog.ReleaseLogger.logInfoMessage(logTag,
                    StringDecryptor.decryptDoubleKey("", firstKey, (char) (0x78185062 ^ secondSeed),
                            (char) (0x3416d1a9 ^ Xoroshiro128Random.nextInt())));
            return true;
        }

        // Only ORIGIN_GENERATED keeps the default true; any other origin, for example
        // ORIGIN_IMPORTED, gives false.
        if (keyInfo.getOrigin() == KeyProperties.ORIGIN_GENERATED) {
            if ((getRandomMarker() + one) * getRandomMarker() %
                    two != state) {
                currentMarker = getRandomMarker();
                state = 57;
            }
        } else {
            isGenerated = false;
        }
        return isGenerated;
    }

    /**
     * Creates a key pair under the given alias with the given provider. It returns null when
     * keystore support is off, KeyChain rejects the algorithm name, or generation throws. type is
     * both checked with KeyChain and passed to KeyPairGenerator, so it has to be a plain key
     * algorithm name.
     */
    public static KeyPair generateKeyPair(@Nonnull String type, String provider, @Nonnull String alias) {
        if (!PlatformWrapper.keyStoreSupport.isSupported()) {
            DebugLog.ReleaseLogger.logInfoMessage(logTag, StringDecryptor.decryptSingleKey("", (char) (0x3445fbb6 ^ XorShift128Random.nextInt()), (char) (0x7818507d ^ SeededRandom.nextSeededInt())));
            return null;
        }

        if (!KeyChain.isKeyAlgorithmSupported(type)) {
            return null;
        }

        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(type, provider);
            // The key is allowed for both encryption and signing, and its digest list comes from a
            // StringDecryptor value.
            KeyGenParameterSpec.Builder paramSpecBuilder = new KeyGenParameterSpec.Builder(
                    alias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_SIGN)
                    .setDigests(StringDecryptor.decryptDoubleKey("", (char) (0x3416d1cc ^ Xoroshiro128Random.nextInt()), (char) (0x78185082 ^ SeededRandom.nextSeededInt()), (char) (0x78185079 ^ SeededRandom.nextSeededInt())));
            // Signature padding is set only when type equals one particular name from
            // StringDecryptor; for any other type, the builder gets no signature padding.
            if (StringDecryptor.decryptSingleKey("", (char) (0x3416d173 ^ Xoroshiro128Random.nextInt()), (char) (0x3416d1a2 ^ Xoroshiro128Random.nextInt())).equals(type)) {
                paramSpecBuilder = paramSpecBuilder.setSignaturePaddings(StringDecryptor.decryptSingleKey("", (char) (0x3416d1cc ^ Xoroshiro128Random.nextInt()), (char) (0x3445fbdb ^ XorShift128Random.nextInt())));
            }
            if ((one + currentMarker) * currentMarker % two != state) {
                currentMarker = getRandomMarker();
                state = getRandomMarker();
            }
            // initialize has to come before generateKeyPair, so that the generator uses the alias,
            // purposes and digests from the spec rather than provider defaults.
            keyPairGenerator.initialize(paramSpecBuilder.build());
            return keyPairGenerator.generateKeyPair();
        } catch (InvalidAlgorithmParameterException | NoSuchProviderException e) {
            // Bad spec parameters or an unknown provider are logged at info level. Like the other
            // catches, this one falls through to return null.
            String message = StringDecryptor.decryptDoubleKey("", (char) (0x3416d165 ^ Xoroshiro128Random.nextInt()), (char) (0x3416d1d2 ^ Xoroshiro128Random.nextInt()), (char) (0x78185078 ^ SeededRandom.nextSeededInt()));
            if ((currentMarker * (currentMarker + one)) % two != 0) {
                currentMarker = 40;
                state = getRandomMarker();
            }
            DebugLog.infoFormatted(logTag, message, e.toString());
        } catch (NoSuchAlgorithmException e) {
            DebugLog.ReleaseLogger.logWarnWithArg(logTag,
                    StringDecryptor.decryptDoubleKey("", (char) (0x35ca69d5 ^ LongStateGenerator.nextInt()), (char) (0x3445fb43 ^ XorShift128Random.nextInt()), (char) (0x78185078 ^ SeededRandom.nextSeededInt())), e.toString());
        } catch (Throwable e) { /* Any other failure is logged as a debug log */
            DebugLog.debugFormatted(logTag,
                    StringDecryptor.decryptDoubleKey("", (char) (0x7818500d ^ SeededRandom.nextSeededInt()), (char) (0x35ca697c ^ LongStateGenerator.nextInt()), (char) (0x7818507d ^ SeededRandom.nextSeededInt())),
                    new String[]{e.toString()});
        }
        // Reached only after one of the catches above.
        return null;
    }
}
