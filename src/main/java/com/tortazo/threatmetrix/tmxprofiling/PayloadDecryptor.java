/*
 * Every path goes through run, which builds a Cipher for the given transformation with an AES key
 * from digest16(key). The config decrypt derives its IV from the second seed and always uses
 * AES/CBC/PKCS5Padding. encrypt and the three-argument decrypt take the transformation from the
 * caller and carry the IV inside the Base64 text, so both sides must pass the same key and
 * transformation.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.annotation.Nullable;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the SDK's stored records and the server config. Keys and IVs are the first 16 bytes of
 * the SHA-256 of the given strings. A stored record is Base64 of a random IV followed by the
 * cipher text. Every failure gives null.
 */
public final class PayloadDecryptor {
    private static final String LOG_TAG = DebugLog.tagFor(PayloadDecryptor.class);

    private PayloadDecryptor() {
    }

    /**
     * SHA-256 yields 32 bytes and copyOf keeps the first 16, the length of an AES-128 key and of
     * the AES block that the IV must match.
     */
    private static byte[] digest16(String s) throws GeneralSecurityException {
        return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)), 16);
    }

    private static byte[] run(int mode, String transformation, String key, byte[] iv, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(transformation);
        // An IvParameterSpec is always passed, so the transformation must take an IV; if init
        // rejects it, the exception reaches the callers, which return null.
        cipher.init(mode, new SecretKeySpec(digest16(key), "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    /** Decrypts the server config, with the key and IV taken from the two seeds. */
    @Nullable
    public static String decrypt(@Nullable byte[] data, @Nullable String keySeed, @Nullable String ivKeySeed) {
        if (data == null || keySeed == null || ivKeySeed == null) {
            return null;
        }
        try {
            return new String(run(Cipher.DECRYPT_MODE, "AES/CBC/PKCS5Padding", keySeed, digest16(ivKeySeed), data), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | RuntimeException e) {
            DebugLog.ReleaseLogger.logInfoThrowable(LOG_TAG, "cannot decrypt config", e);
            return null;
        }
    }

    @Nullable
    public static String encrypt(String text, String key, String transformation) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            byte[] cipherText = run(Cipher.ENCRYPT_MODE, transformation, key, iv, text.getBytes(StandardCharsets.UTF_8));
            // copyOf extends the IV with zeros to the full length, then arraycopy overwrites those
            // zeros with the cipher text. For example, 16 IV bytes plus 32 cipher bytes give a
            // 48-byte record.
            byte[] out = Arrays.copyOf(iv, iv.length + cipherText.length);
            System.arraycopy(cipherText, 0, out, iv.length, cipherText.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException | RuntimeException e) {
            DebugLog.ReleaseLogger.logInfoThrowable(LOG_TAG, "cannot encrypt", e);
            return null;
        }
    }

    @Nullable
    public static String decrypt(String encoded, String key, String transformation) {
        try {
            byte[] data = Base64.decode(encoded, Base64.NO_WRAP);
            // The first 16 decoded bytes are the IV and the rest is the cipher text. Input shorter
            // than 16 bytes makes copyOfRange throw, which is caught below as a RuntimeException.
            byte[] plain = run(Cipher.DECRYPT_MODE, transformation, key, Arrays.copyOf(data, 16), Arrays.copyOfRange(data, 16, data.length));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | RuntimeException e) {
            DebugLog.ReleaseLogger.logInfoThrowable(LOG_TAG, "cannot decrypt", e);
            return null;
        }
    }
}
