/*
 * Names each result field and gives the label it carries in two other naming schemes, one for
 * passports and one named eep. getResult maps a plain name back to its key.
 */
package com.drabelio.nfc.data;

public enum NFCResultKey {

    FIRST_NAME("FIRST_NAME","GIVEN NAME","FIRST_NAME"),
    LAST_NAME("LAST_NAME","SURNAME","LAST_NAME"),
    NAME("NAME","NAME","NAME"),
    GENDER("GENDER","SEX","SEX"),
    ISSUING_STATE("ISSUING_STATE","COUNTRY CODE","ISSUING_STATE"),
    DATE_OF_BIRTH("DATE_OF_BIRTH","BIRTH DATE","DATE_OF_BIRTH"),
    DATE_OF_EXPIRY("DATE_OF_EXPIRY","EXPIRY DATE","EXPIRY_DATE"),
    DOCUMENT_NUMBER("DOCUMENT_NUMBER","PASSPORT","ID_NUMBER"),
    FULL_NAME("FULL_NAME","FULL NAME","CHINESE_NAME");

    public String originalName;
    public String passportAliasName;
    public String eepAliasName;

    NFCResultKey(String plainName, String passportName, String eepName) {
        originalName = plainName;
        passportAliasName = passportName;
        eepAliasName = eepName;
    }

    /**
     * Matches the plain name exactly and case-sensitively. For example, "GENDER" gives GENDER,
     * whose two aliases are both "SEX", while "gender" or an unknown name gives null.
     */
    public static NFCResultKey getResult(String plainName) {
        for (NFCResultKey result : values()) {
            if (result.originalName.equals(plainName)) {
                return result;
            }
        }
        return null;
    }
}
