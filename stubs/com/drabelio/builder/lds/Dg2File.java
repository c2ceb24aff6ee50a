package com.drabelio.builder.lds;

import com.drabelio.builder.biometric.DataGroupEntry;
import com.drabelio.builder.card.ApduResponse;

import org.jmrtd.lds.icao.DG2File;
import org.jmrtd.lds.iso19794.FaceInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the eKYC vendor SDK's DG2 (absent from this source): the face records, parsed by
 * JMRTD.
 */
public class Dg2File {
    private final List<DataGroupEntry> faceInfos = new ArrayList<>();

    public Dg2File(ApduResponse response) throws IOException {
        for (FaceInfo faceInfo : new DG2File(new ByteArrayInputStream(response.data)).getFaceInfos()) {
            faceInfos.add(new DataGroupEntry(faceInfo));
        }
    }

    public List<DataGroupEntry> getFaceInfos() {
        return faceInfos;
    }
}
