package com.drabelio.builder.bac;

import com.drabelio.builder.passport.MrzKey;

import org.jmrtd.BACKey;

/**
 * Replacement for the eKYC vendor SDK's BAC key (absent from this source): a JMRTD BAC key from the
 * document number and the dates, which come as yyMMdd or yyyy/MM/dd.
 */
public class BacAccessKey extends BACKey implements MrzKey {
    public BacAccessKey(String documentNumber, String dateOfBirth, String dateOfExpiry) {
        super(documentNumber, shortDate(dateOfBirth), shortDate(dateOfExpiry));
    }

    private static String shortDate(String date) {
        return date.length() == 10 ? date.substring(2, 4) + date.substring(5, 7) + date.substring(8, 10) : date;
    }
}
