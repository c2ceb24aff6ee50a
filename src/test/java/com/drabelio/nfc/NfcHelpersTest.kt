/*
 * Checks pure lookups of the NFC helpers: BAC input validation, chip gender codes, result key
 * aliases and result codes.
 */
package com.drabelio.nfc

import com.drabelio.builder.gender.Gender
import com.drabelio.nfc.api.BacValidator
import com.drabelio.nfc.api.ResultCode
import com.drabelio.nfc.data.NFCResultKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NfcHelpersTest {
    @Test
    fun bacDataIsValidOnlyWithAShortAlphanumericNumberAndSixDigitDates() {
        // Dates pass either as six digits or in slashed year/month/day form, and the document
        // number must stay short and alphanumeric.
        assertTrue(BacValidator.isValid("E1234567", "900521", "300101"))
        assertTrue(BacValidator.isValid("E1234567", "1990/05/21", "2030/01/01"))
        // Ten characters is too long, and the next case fails on its '<'.
        assertFalse(BacValidator.isValid("E12345678X", "900521", "300101"))
        assertFalse(BacValidator.isValid("E1234<567", "900521", "300101"))
        // Eight unslashed digits, a date without its day and an empty date all fail.
        assertFalse(BacValidator.isValid("E1234567", "19900521", "300101"))
        assertFalse(BacValidator.isValid("E1234567", "1990/05", "300101"))
        assertFalse(BacValidator.isValid("E1234567", "900521", ""))
    }

    @Test
    fun chipGenderCodesMapToGenders() {
        assertEquals(Gender.MALE, Gender.fromCode(1))
        assertEquals(Gender.FEMALE, Gender.fromCode(2))
        assertEquals(Gender.UNSPECIFIED, Gender.fromCode(0))
        // Codes other than 0, 1 and 2 fall to UNKNOWN.
        assertEquals(Gender.UNKNOWN, Gender.fromCode(7))
    }

    @Test
    fun chipKeysGetTheirPassportAndEepNames() {
        val number = NFCResultKey.getResult("DOCUMENT_NUMBER")!!
        assertEquals("PASSPORT", number.passportAliasName)
        assertEquals("ID_NUMBER", number.eepAliasName)
        assertNull(NFCResultKey.getResult("FACE_IMAGE"))
    }

    @Test
    fun resultCodesAreFoundByCodeAndCarryTheirSubCode() {
        assertEquals(ResultCode.FAIL_MAYBE_CONFIG_NULL, ResultCode.getCode(2100))
        assertEquals(ResultCode.FAIL_MAYBE_DOUBLE_CLICK, ResultCode.getCode(2099))
        // An unlisted code, 42, falls back to FAIL_READ_ERROR.
        assertEquals(ResultCode.FAIL_READ_ERROR, ResultCode.getCode(42))
        ResultCode.values().forEach { assertEquals("ZNFC" + it.code, it.subCode) }
    }
}
