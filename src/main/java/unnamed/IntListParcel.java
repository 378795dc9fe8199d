/*
 * Parcelable wrapper for a list of ints. It is written as a sectioned parcel in which field 1
 * holds the count followed by each value, and CREATOR builds instances from a parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class IntListParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntListParcel> CREATOR;
    public final List values;

    static {
        CREATOR = new ParcelableCreator((byte) 16);
    }

    public IntListParcel(final ArrayList values) {
        this.values = values;
    }

    /**
     * Uses only the first item's code. Further items are ignored, and an empty array throws.
     */
    public static IntListParcel fromItem(final ItemHolder... items) {
        final ArrayList<Integer> list = new ArrayList<Integer>(1);
        list.add(items[0].code);
        return new IntListParcel(list);
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int header = ViewFinder.beginSection(parcel, 20293);
        final List values = this.values;
        // A null list writes no field 1 at all, whereas an empty list writes a count of 0.
        if (values != null) {
            final int start = ViewFinder.beginSection(parcel, 1);
            final int size = values.size();
            parcel.writeInt(size);
            for (int i = 0; i < size; ++i) {
                // Each element must be an Integer, because the cast unboxes it.
                parcel.writeInt((int)values.get(i));
            }
            ViewFinder.endSection(parcel, start);
        }
        ViewFinder.endSection(parcel, header);
    }
}
