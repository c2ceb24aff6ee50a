package com.drabelio.builder.card;

/**
 * Replacement for the eKYC vendor SDK's chip file read (absent from this source): the bytes of one
 * elementary file.
 */
public class ApduResponse {
    public final byte[] data;

    public ApduResponse(byte[] data) {
        this.data = data;
    }
}
