/*
 * Parcelable that holds a status code, an account and a lookup; CREATOR builds instances back from
 * a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatusParcel extends ParcelModel {
    public static final Parcelable.Creator<StatusParcel> CREATOR = new ParcelCreator((byte) 17);
    public final AccountLookup extra;
    public final int statusCode;
    public final Account2 payload;

    public StatusParcel(int i, Account2 account2, AccountLookup accountLookup) {
        this.statusCode = i;
        this.payload = account2;
        this.extra = accountLookup;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes the values inside a block opened at start: field 1 is the int, with header size
        // 4, and fields 2 and 3 are the two parcelables. finishHeader then closes the block.
        int start = ViewFinder.beginHeader(parcel, 20293);
        ViewFinder.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.statusCode);
        ViewFinder.writeParcelable(parcel, 2, this.payload, flags);
        ViewFinder.writeParcelable(parcel, 3, this.extra, flags);
        ViewFinder.finishHeader(parcel, start);
    }
}
