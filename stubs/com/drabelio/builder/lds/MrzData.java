package com.drabelio.builder.lds;

import com.drabelio.builder.gender.Gender;

/**
 * Compile-only declaration of the eKYC vendor SDK's chip MRZ data, absent from this source: only
 * the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class MrzData {
    public String issuingState;
    public String dateOfExpiry;
    public String dateOfBirth;
    public String documentNumber;
    public String lastName;
    public String firstName;
    public Gender gender;
}
