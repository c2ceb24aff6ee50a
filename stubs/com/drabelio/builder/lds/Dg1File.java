package com.drabelio.builder.lds;

import com.drabelio.builder.card.ApduResponse;

import org.jmrtd.lds.icao.DG1File;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Replacement for the eKYC vendor SDK's DG1 (absent from this source): the MRZ, parsed by JMRTD.
 */
public class Dg1File {
    public MrzData mrzInfo;

    public Dg1File(ApduResponse response) throws IOException {
        mrzInfo = new MrzData(new DG1File(new ByteArrayInputStream(response.data)).getMRZInfo());
    }
}
