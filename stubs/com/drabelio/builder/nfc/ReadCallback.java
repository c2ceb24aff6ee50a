package com.drabelio.builder.nfc;

import java.util.HashMap;

/**
 * Replacement for the eKYC vendor SDK's chip read status callback (absent from this source): the
 * read's states (1 start, 2 reading, 3 done with the chip's data, 2002 and 2003 failures).
 */
public interface ReadCallback {
    void onStatus(int state, HashMap data);
}
