package com.drabelio.builder.lds;

import com.drabelio.builder.card.ApduResponse;

import org.jmrtd.lds.icao.DG11File;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

/**
 * Replacement for the eKYC vendor SDK's DG11 (absent from this source): the holder's additional
 * personal details, parsed by JMRTD; the tag count is the number of fields present.
 */
public class Dg11File {
    public String nameOfHolder;
    private final DG11File file;

    public Dg11File(ApduResponse response) throws IOException {
        file = new DG11File(new ByteArrayInputStream(response.data));
        nameOfHolder = file.getNameOfHolder();
    }

    public int getTagCount() {
        return file.getTagPresenceList().size();
    }

    public List<String> getOtherNames() {
        return file.getOtherNames();
    }
}
