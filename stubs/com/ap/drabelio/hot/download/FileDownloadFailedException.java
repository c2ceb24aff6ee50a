package com.ap.drabelio.hot.download;

/**
 * Replacement for the eKYC vendor SDK's failed model download (absent from this source): the server
 * could not be reached or refused the model.
 */
public class FileDownloadFailedException extends Exception {
}
