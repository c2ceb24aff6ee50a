/*
 * A string map that turns itself into a URL-encoded query string, optionally gzip-compressed, with
 * length caps on values. Values come in through putValue, putNonEmpty or putWithLimit, which skip
 * empty values. putWithLimit also records a per-key limit. toQueryString joins the non-empty
 * entries with "&" in HashMap iteration order and truncates each value before encoding it.
 * toCompressedBytes gzips that string.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class QueryParams extends HashMap<String, String> {
    private static final String LOG_TAG;
    /**
     * These are per-key truncation lengths, and -1 means unlimited. Any key listed here is exempt
     * from maxLength, even when its limit is -1.
     */
    private final HashMap<String, Integer> lengthLimits = new HashMap<>();
    /**
     * This is the global cap for keys that have no entry in lengthLimits, and 0 disables it.
     */
    private int maxLength = 0;

    static {
        LOG_TAG = DebugLog.tagFor(QueryParams.class);
    }

    public byte[] toCompressedBytes() {
        String result = this.toQueryString();
        byte[] resultData = null;
        try {
            resultData = QueryParams.compress(result);
        } catch (IOException e) {
            DebugLog.ReleaseLogger.logDevThrowable(LOG_TAG, "Cannot compress!", e);
        }
        // If compression fails, the uncompressed bytes are returned in the platform default
        // charset, so the result is never null.
        return resultData == null ? result.getBytes() : resultData;
    }

    private static byte[] compress(String str) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length());
        // Closing the gzip stream at the end of the try block writes the gzip trailer, so baos
        // must be read only after the block.
        try (OutputStream gzipOutputStream = new GZIPOutputStream(baos)) {
            gzipOutputStream.write(str.getBytes());
        }
        return baos.toByteArray();
    }

    @Nonnull
    public String toQueryString() {
        StringBuilder parameters = new StringBuilder();

        for (String key : this.keySet()) {
            String value = this.get(key);
            // Null and empty values are skipped here as well, because the inherited put and putAll
            // bypass the check in putValue.
            if (value != null && !value.isEmpty()) {
                if (parameters.length() > 0) {
                    parameters.append("&");
                }
                parameters.append(key);
                Integer limit = this.lengthLimits.get(key);
                // For example, a limit of 3 and the value "abcdef" give "abc". Truncation happens
                // before URL encoding, so the encoded text can be longer than the limit.
                if (limit != null && limit != -1 && value.length() > limit) {
                    value = value.substring(0, limit);
                }
                if (limit == null && this.maxLength != 0 && value.length() > this.maxLength) {
                    value = value.substring(0, this.maxLength);
                }
                parameters.append("=");
                parameters.append(StringUtils.urlEncode(value));
            }
        }

        return parameters.toString();
    }

    public Integer getLimit(final String key) {
        return this.lengthLimits.get(key);
    }

    @Nonnull
    public QueryParams copyFrom(Map<String, String> params) {
        // Copying from another QueryParams keeps its per-key limits and drops empty values. A
        // plain map is copied as-is.
        if (params instanceof QueryParams) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                Integer limit = ((QueryParams) params).getLimit(entry.getKey());
                if (limit != null) {
                    this.putWithLimit(entry.getKey(), entry.getValue(), limit);
                } else {
                    this.putNonEmpty(entry.getKey(), entry.getValue());
                }
            }
        } else {
            this.putAll(params);
        }
        return this;
    }

    @Nonnull
    public QueryParams putNonEmpty(final String key, @Nullable final String value) {
        this.putValue(key, value, false);
        return this;
    }

    public void setMaxLength(final int maxLength) {
        this.maxLength = maxLength;
    }

    @Nonnull
    public QueryParams putValue(final String key, @Nullable final String value, final boolean toLower) {
        if (StringUtils.isEmpty(value)) {
            return this;
        }
        // Locale.US keeps lowercasing independent of the device locale, for example the Turkish
        // dotless i.
        final String stored = toLower ? value.toLowerCase(Locale.US) : value;
        this.put(key, stored);
        return this;
    }

    @Nonnull
    public QueryParams putWithLimit(final String key, @Nullable final String value, final Integer limit) {
        // The limit is recorded even when the value is empty and nothing is stored.
        this.lengthLimits.put(key, limit);
        this.putValue(key, value, false);
        return this;
    }

    public int getMaxLength() {
        return this.maxLength;
    }
}
