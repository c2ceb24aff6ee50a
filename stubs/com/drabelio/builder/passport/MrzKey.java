package com.drabelio.builder.passport;

/**
 * Compile-only declaration of the eKYC vendor SDK's chip access key type, absent from this source:
 * only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public interface MrzKey {
}
