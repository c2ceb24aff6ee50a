package com.drabelio.builder.passport;

import com.drabelio.builder.card.ApduResponse;
import com.drabelio.builder.card.CardException;
import com.drabelio.builder.card.SessionLogger;

import net.sf.scuba.smartcards.CardServiceException;

import org.jmrtd.PassportService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Replacement for the eKYC vendor SDK's eMRTD session (absent from this source): JMRTD's passport
 * service over the chip connection, opened, with the eMRTD applet selected, BAC done and files read.
 */
public class PassportSession {
    private final SessionLogger logger;
    private final PassportService service;

    public PassportSession(SessionLogger logger) {
        this.logger = logger;
        this.service = new PassportService(logger, PassportService.NORMAL_MAX_TRANCEIVE_LENGTH,
                PassportService.DEFAULT_MAX_BLOCKSIZE, false, true);
    }

    public void openSession() throws CardServiceException {
        service.open();
    }

    public void preDoBac() throws CardServiceException {
        service.sendSelectApplet(false);
    }

    public void doBac(MrzKey key) throws AuthException {
        try {
            service.doBAC(key);
        } catch (CardServiceException e) {
            throw new AuthException(e);
        }
    }

    public ApduResponse readFile(short fileId) throws CardException {
        try (InputStream in = service.getInputStream(fileId)) {
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                file.write(buffer, 0, n);
            }
            return new ApduResponse(file.toByteArray());
        } catch (CardServiceException | IOException e) {
            throw new CardException(e);
        }
    }

    public boolean isConnectionLost(Exception error) {
        return logger.isConnectionLost(error);
    }
}
