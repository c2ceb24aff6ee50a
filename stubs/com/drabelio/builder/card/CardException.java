package com.drabelio.builder.card;

/**
 * Replacement for the eKYC vendor SDK's chip read failure (absent from this source).
 */
public class CardException extends Exception {
    public CardException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
