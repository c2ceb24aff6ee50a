package com.drabelio.nfc.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Compile-only declaration of the eKYC vendor SDK's NFC result parcel, absent from this source:
 * only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class NFCResult implements Parcelable {
    public NFCResult(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
