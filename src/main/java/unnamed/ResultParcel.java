/*
 * Parcelable result carrying extras, an array of FeatureType, a count and a ParcelableInfo.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcel extends ParcelableBase {

    public static final Parcelable.Creator<ResultParcel> CREATOR = new ParcelableCreator((byte) 4);

    public Bundle extras;
    public FeatureType[] items;
    public int count;
    public ParcelableInfo info;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The value from beginObjectHeader goes to finishObjectHeader after all four numbered
        // fields, so every field write must stay between those two calls.
        int size = ViewFinder.beginObjectHeader(out, 20293);
        ViewFinder.writeBundle(out, 1, extras);
        ViewFinder.writeTypedArray(out, 2, items, flags);
        int value = count;
        // The count is written as field 3 with a 4-byte header, then as a raw int.
        ViewFinder.writeHeader(out, 3, 4);
        out.writeInt(value);
        ViewFinder.writeParcelable(out, 4, info, flags);
        ViewFinder.finishObjectHeader(out, size);
    }
}
