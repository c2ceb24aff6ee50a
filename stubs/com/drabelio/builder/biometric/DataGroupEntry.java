package com.drabelio.builder.biometric;

import org.jmrtd.lds.iso19794.FaceInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Replacement for the eKYC vendor SDK's face record of DG2 (absent from this source): its face
 * images.
 */
public class DataGroupEntry {
    private final List<FaceImageInfo> faceImageInfos = new ArrayList<>();

    public DataGroupEntry(FaceInfo faceInfo) {
        for (org.jmrtd.lds.iso19794.FaceImageInfo image : faceInfo.getFaceImageInfos()) {
            faceImageInfos.add(new FaceImageInfo(image));
        }
    }

    public Collection<FaceImageInfo> getFaceImageInfos() {
        return faceImageInfos;
    }
}
