package com.drabelio.builder.biometric;

import java.util.Collection;

/**
 * Compile-only declaration of the eKYC vendor SDK's chip face entry, absent from this source: only
 * the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class DataGroupEntry {
    public Collection<FaceImageInfo> getFaceImageInfos() {
        return null;
    }
}
