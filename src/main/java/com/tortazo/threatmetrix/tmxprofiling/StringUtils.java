/*
 * Null-tolerant static string helpers for the profiling code: emptiness checks, trimming and
 * lower-casing, control-character escaping, joining, URL and Base64 encoding, and random
 * alphanumeric tokens. Every method is stateless except randomString, which draws from the one
 * SecureRandom the class keeps for its lifetime. Helpers meant for report values turn null into
 * "", while truncate and normalize keep null so a caller can still tell a missing value from an
 * empty one.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

public final class StringUtils {
    /**
     * Holds 62 characters (26 lower, 26 upper, 10 digits), and randomString picks each one with
     * equal chance by index.
     */
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom random = new SecureRandom();

    /**
     * A private constructor means the class is never instantiated.
     */
    private StringUtils() {
    }

    public static boolean isEmpty(@Nullable String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNotEmpty(@Nullable String s) {
        return !isEmpty(s);
    }

    /**
     * Unlike isNotEmpty, a string of only whitespace counts as blank, so "  " gives false here but
     * true there.
     */
    public static boolean isNotBlank(@Nullable String s) {
        return s != null && !s.trim().isEmpty();
    }

    /** Cuts s to at most max characters; null stays null. */
    @Nullable
    public static String truncate(@Nullable String s, int max) {
        // For example, ("abcdef", 3) gives "abc". A negative max with a non-null string makes
        // substring throw StringIndexOutOfBoundsException.
        return s == null || s.length() <= max ? s : s.substring(0, max);
    }

    /** A state for the report: null is reported as "". */
    public static String describe(@Nullable String s) {
        return s == null ? "" : s;
    }

    /** Trimmed and in lower case; null stays null. */
    @Nullable
    public static String normalize(@Nullable String s) {
        // Locale.US keeps the lower-casing the same on every device, whatever the user's locale.
        return s == null ? null : s.trim().toLowerCase(Locale.US);
    }

    /** Trimmed; null becomes "". */
    public static String formatValue(@Nullable String s) {
        return s == null ? "" : s.trim();
    }

    /** Control characters become \\uXXXX escapes; null becomes "". */
    public static String escape(@Nullable String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            sb.append(Character.isISOControl(c) ? String.format(Locale.US, "\\u%04x", (int) c) : String.valueOf(c));
        }
        return sb.toString();
    }

    /**
     * The separator goes only between appended items, so the result never starts or ends with one.
     * ["a", "", "b"] with "," gives "a,,b", or "a,b" when skipEmpty is true. With skipEmpty false,
     * StringBuilder appends a null item as "null".
     */
    public static String join(List<String> items, String separator, boolean skipEmpty) {
        StringBuilder sb = new StringBuilder();
        for (String item : items) {
            if (skipEmpty && isEmpty(item)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(item);
        }
        return sb.toString();
    }

    /**
     * URLEncoder uses form encoding, so a space becomes "+" rather than "%20".
     */
    public static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            // Wrapping keeps the checked exception out of the signature.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A length of 0 gives "". A negative length makes the StringBuilder constructor throw.
     */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    public static String encodeBase64(byte[] bytes) {
        // NO_WRAP keeps the whole result on one line, with no line breaks inserted.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static String encodeString(String s) {
        // Converting to UTF-8 bytes first means the result does not depend on the platform's
        // default charset.
        return encodeBase64(s.getBytes(StandardCharsets.UTF_8));
    }
}
