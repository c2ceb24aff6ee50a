package com.drabelio.builder.card;

import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;

import com.alipay.mobile.security.bio.utils.BioLog;

import net.sf.scuba.smartcards.CardService;
import net.sf.scuba.smartcards.CardServiceException;
import net.sf.scuba.smartcards.CommandAPDU;
import net.sf.scuba.smartcards.ResponseAPDU;

import java.io.IOException;

/**
 * Replacement for the eKYC vendor SDK's chip connection (absent from this source): a JMRTD card
 * service over the tag's IsoDep that logs each APDU's instruction and status word.
 */
public class SessionLogger extends CardService {
    private final IsoDep isoDep;

    public SessionLogger(IsoDep isoDep) {
        this.isoDep = isoDep;
    }

    @Override
    public void open() throws CardServiceException {
        try {
            if (!isoDep.isConnected()) {
                isoDep.connect();
            }
            isoDep.setTimeout(10000);
        } catch (IOException e) {
            throw new CardServiceException("Cannot connect to the chip", e);
        }
        state = SESSION_STARTED_STATE;
    }

    @Override
    public boolean isOpen() {
        return state == SESSION_STARTED_STATE && isoDep.isConnected();
    }

    @Override
    public ResponseAPDU transmit(CommandAPDU command) throws CardServiceException {
        try {
            ResponseAPDU response = new ResponseAPDU(isoDep.transceive(command.getBytes()));
            BioLog.d("SessionLogger", String.format("INS %02X -> SW %04X", command.getINS(), response.getSW()));
            return response;
        } catch (IOException e) {
            throw new CardServiceException("Chip transceive failed", e);
        }
    }

    @Override
    public byte[] getATR() {
        return isoDep.getHistoricalBytes();
    }

    @Override
    public void close() {
        try {
            isoDep.close();
        } catch (IOException e) {
            BioLog.w("SessionLogger", e);
        }
        state = SESSION_STOPPED_STATE;
    }

    @Override
    public boolean isConnectionLost(Exception e) {
        for (Throwable cause = e; cause != null; cause = cause.getCause()) {
            if (cause instanceof TagLostException) {
                return true;
            }
        }
        return false;
    }
}
