package com.drabelio.nfc.api;

import java.util.HashMap;

/**
 * Compile-only declaration of the eKYC vendor SDK's NFC scan result, absent from this source: only
 * the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class ScanResult {
    public int resultCode;
    public HashMap<String, String> data;
}
