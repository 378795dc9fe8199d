/*
 * Parcelable that holds one byte array and writes it as field 2 inside an object header. CREATOR
 * delegates reading to a shared ParcelableCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ByteArrayParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ByteArrayParcel> CREATOR = new ParcelableCreator((byte) 8);
    public final byte[] data;

    public ByteArrayParcel(byte[] data) {
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The offset returned here must be passed to endHeader after every field is written.
        int endObjectHeader = ViewFinder.beginHeader(dest, 20293);
        ViewFinder.writeBytes(dest, 2, this.data);
        ViewFinder.endHeader(dest, endObjectHeader);
    }
}
