/*
 * Checks that a document number and two dates are present, well formed and of the expected length.
 * The number must have at most nine letters or digits. Each date must be six characters, either as
 * given or after a slashed yyyy/MM/dd date is converted.
 */
package com.drabelio.nfc.api;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class BacValidator {
    private static String ALPHANUMERIC_PATTERN = "^[a-z0-9A-Z]+$";
    private static String DATE_PATTERN = "^[/0-9]+$";

    public static boolean isValid(String documentNumber, String dateOfBirth, String dateOfExpires) {
        // Null or empty input fails at once, before any pattern is applied.
        if (TextUtils.isEmpty(documentNumber) || TextUtils.isEmpty(dateOfBirth) || TextUtils.isEmpty(dateOfExpires)) {
            return false;
        }
        // Dates may hold only digits and slashes at this point; the slash form is checked by
        // parsing below.
        if (!documentNumber.matches(ALPHANUMERIC_PATTERN)
                || !dateOfBirth.matches(DATE_PATTERN)
                || !dateOfExpires.matches(DATE_PATTERN)) {
            return false;
        }

        String birth = dateOfBirth;
        String expiry = dateOfExpires;
        // A slashed date that does not fit yyyy/MM/dd, such as "1990/05", throws ParseException,
        // and the whole check returns false.
        try {
            // Dates given as yyyy/MM/dd are converted to yyMMdd before the length check.
            if (dateOfBirth.contains("/")) {
                SimpleDateFormat simpleDateFormatOld = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
                SimpleDateFormat simpleDateFormatNew = new SimpleDateFormat("yyMMdd", Locale.US);
                birth = simpleDateFormatNew.format(simpleDateFormatOld.parse(dateOfBirth));
            }

            if (dateOfExpires.contains("/")) {
                SimpleDateFormat simpleDateFormatOld = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
                SimpleDateFormat simpleDateFormatNew = new SimpleDateFormat("yyMMdd", Locale.US);
                expiry = simpleDateFormatNew.format(simpleDateFormatOld.parse(dateOfExpires));
            }

        } catch (Exception e) {
            return false;
        }
        // For example, birth "1990/05/17" becomes "900517", which is six characters. A date made
        // only of digits must already be six long, so "19900517" fails.
        if (documentNumber.length() <= 9 && birth.length() == 6 && expiry.length() == 6) {
            return true;
        }

        return false;
    }


}
