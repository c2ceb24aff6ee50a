package com.drabelio.nfc.api;

import java.util.HashMap;

/**
 * Replacement for the eKYC vendor SDK's NFC scan result (absent from this source): the result code
 * and the chip's data of a read.
 */
public class ScanResult {
    public int resultCode;
    public HashMap<String, String> data;
}
