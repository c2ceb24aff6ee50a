/*
 * Parcelable creator that rebuilds NFCResult objects through NFCResult's Parcel constructor and
 * allocates typed arrays of the requested size.
 */
package com.drabelio.nfc.data;

import android.os.Parcel;
import android.os.Parcelable;

final class NFCResultCreator implements Parcelable.Creator {

    NFCResultCreator() {
    }

    @Override
    public final NFCResult[] newArray(int i) {
        return new NFCResult[i];
    }

    @Override
    public final NFCResult createFromParcel(Parcel parcel) {
        return new NFCResult(parcel);
    }

}
