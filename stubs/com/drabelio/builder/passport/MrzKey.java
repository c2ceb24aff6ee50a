package com.drabelio.builder.passport;

import org.jmrtd.BACKeySpec;

/**
 * Replacement for the eKYC vendor SDK's chip access key type (absent from this source): the MRZ
 * fields that BAC derives its keys from, as JMRTD takes them.
 */
public interface MrzKey extends BACKeySpec {
}
