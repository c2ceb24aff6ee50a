package com.drabelio.builder.lds;

import com.drabelio.builder.biometric.DataGroupEntry;
import com.drabelio.builder.card.ApduResponse;
import java.util.List;

/**
 * Compile-only declaration of the eKYC vendor SDK's chip DG2 (face) file, absent from this source:
 * only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class Dg2File {
    public Dg2File(ApduResponse response) {
    }

    public List<DataGroupEntry> getFaceInfos() {
        return null;
    }
}
