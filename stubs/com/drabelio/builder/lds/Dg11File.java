package com.drabelio.builder.lds;

import com.drabelio.builder.card.ApduResponse;
import java.util.List;

/**
 * Compile-only declaration of the eKYC vendor SDK's chip DG11 (names) file, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class Dg11File {
    public String nameOfHolder;

    public Dg11File(ApduResponse response) {
    }

    public int getTagCount() {
        return 0;
    }

    public List<String> getOtherNames() {
        return null;
    }
}
