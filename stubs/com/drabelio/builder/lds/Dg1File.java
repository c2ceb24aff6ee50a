package com.drabelio.builder.lds;

import com.drabelio.builder.card.ApduResponse;

/**
 * Compile-only declaration of the eKYC vendor SDK's chip DG1 (MRZ) file, absent from this source:
 * only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class Dg1File {
    public MrzData mrzInfo;

    public Dg1File(ApduResponse response) {
    }
}
