package com.drabelio.builder.lds;

import com.drabelio.builder.gender.Gender;

import org.jmrtd.lds.icao.MRZInfo;

/**
 * Replacement for the eKYC vendor SDK's MRZ of a chip (absent from this source): the fields of
 * JMRTD's MRZ info; the last name is its primary identifier, the first name its secondary one.
 */
public class MrzData {
    public String issuingState;
    public String dateOfExpiry;
    public String dateOfBirth;
    public String documentNumber;
    public String lastName;
    public String firstName;
    public Gender gender;

    MrzData(MRZInfo info) {
        issuingState = info.getIssuingState();
        dateOfExpiry = info.getDateOfExpiry();
        dateOfBirth = info.getDateOfBirth();
        documentNumber = info.getDocumentNumber();
        lastName = info.getPrimaryIdentifier();
        firstName = info.getSecondaryIdentifier();
        gender = Gender.valueOf(info.getGender().name());
    }
}
