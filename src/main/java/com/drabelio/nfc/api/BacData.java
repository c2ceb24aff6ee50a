/*
 * Holds a document number, birth date and expiry date, plus a check flag, a document type and a
 * card image. The static strings give the key names for these fields.
 */
package com.drabelio.nfc.api;

public class BacData {
    private static final String TAG = "BacData";

    public static final String docNo = "documentNumber";
    public static final String birth = "dateOfBirth";
    public static final String expirty = "dateOfExpiry";
    public static final String isOk = "isCheckOK";

    public String documentNumber; // 证件号
    public String dateOfBirth;  // 出生日期
    public String dateOfExpiry; //证件有效期

    public boolean isCheckOk = false;
    public String docType;
    public String cardImage;

    @Override
    public String toString() {
        // The string form leaves out cardImage and shows dateOfExpiry under the label
        // "dateOfExpirty".
        return "BacData{" +
                "documentNumber='" + documentNumber + '\'' +
                ", dateOfBirth='" + dateOfBirth + '\'' +
                ", dateOfExpirty='" + dateOfExpiry + '\'' +
                ", docType='" + docType + '\'' +
                ", isCheckOk=" + isCheckOk +
                '}';
    }

    public BacData(){
    }
    

    /**
     * The three-argument form passes true for isCheckOk, while the no-argument constructor leaves
     * it false.
     */
    public BacData(String documentNumber, String dateOfBirth, String dateOfExpires) {
        this(documentNumber, dateOfBirth, dateOfExpires, true);
    }

    public BacData(String documentNumber, String dateOfBirth, String dateOfExpires,boolean isCheckOk) {
        this.documentNumber = documentNumber;
        this.dateOfBirth = dateOfBirth;
        this.dateOfExpiry = dateOfExpires;
        this.isCheckOk = isCheckOk;
    }

}
