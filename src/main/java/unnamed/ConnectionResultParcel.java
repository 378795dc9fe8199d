/*
 * Immutable parcelable result that carries a granted flag, a message, two type codes and a
 * timestamp, written as numbered fields. Its CREATOR is a shared ParcelableCreator selected by the
 * byte 19.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionResultParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectionResultParcel> CREATOR = new ParcelableCreator((byte) 19);
    public final boolean granted;
    public final int errorType;
    public final String message;
    public final long timestamp;
    public final int statusType;

    public ConnectionResultParcel(boolean granted, String message, int errorType, int statusType, long timestamp) {
        this.granted = granted;
        this.message = message;
        // Both codes are stored as the looked-up code minus one, so a lookup result of 1 is kept
        // as 0.
        this.errorType = Navigator.typeCode(errorType) - 1;
        this.statusType = AllCapsDelegate.statusCode(statusType) - 1;
        this.timestamp = timestamp;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ViewFinder.beginObject(parcel, 20293);
        // Each value follows a header that gives its field number and byte size: 4 for the boolean
        // (written as int 1 or 0) and for the ints, 8 for the long. String field 2 is written by
        // its own helper.
        ViewFinder.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.granted ? 1 : 0);
        ViewFinder.writeStringField(parcel, 2, this.message);
        ViewFinder.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.errorType);
        ViewFinder.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.statusType);
        ViewFinder.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.timestamp);
        ViewFinder.endObject(parcel, header);
    }
}
