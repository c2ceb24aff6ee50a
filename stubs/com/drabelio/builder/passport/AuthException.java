package com.drabelio.builder.passport;

/**
 * Replacement for the eKYC vendor SDK's chip authentication failure (absent from this source): BAC
 * was refused.
 */
public class AuthException extends Exception {
    public AuthException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
