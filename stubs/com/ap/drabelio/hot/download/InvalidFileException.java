package com.ap.drabelio.hot.download;

/**
 * Replacement for the eKYC vendor SDK's invalid model file (absent from this source): the
 * downloaded file's MD5 is not the server's.
 */
public class InvalidFileException extends Exception {
}
