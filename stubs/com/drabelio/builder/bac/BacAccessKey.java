package com.drabelio.builder.bac;

import com.drabelio.builder.passport.MrzKey;

/**
 * Compile-only declaration of the eKYC vendor SDK's chip BAC key, absent from this source: only
 * the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class BacAccessKey implements MrzKey {
    public BacAccessKey(String documentNumber, String dateOfBirth, String dateOfExpiry) {
    }
}
