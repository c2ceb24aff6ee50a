package com.drabelio.builder.card;

/**
 * Compile-only declaration of the eKYC vendor SDK's chip response, absent from this source: only
 * the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class ApduResponse {
}
