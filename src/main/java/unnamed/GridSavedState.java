/*
 * A Parcelable snapshot of a grid layout's anchor, orientation, span and flag state. writeToParcel
 * writes the fields in a fixed order, and because a Parcel is read sequentially, any reader has to
 * consume them in exactly that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class GridSavedState implements Parcelable {
    public static final Parcelable.Creator<GridSavedState> CREATOR = new ParcelCreator((byte) 11);
    public int anchorPosition;
    public int fullSpanCount;
    public int[] fullSpanIndices;
    public boolean reverse;
    public boolean flagS;
    public boolean flagT;
    public ArrayList items;
    public int orientation;
    public int spanCount;
    public int[] spanIndices;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(anchorPosition);
        parcel.writeInt(orientation);
        parcel.writeInt(spanCount);
        // The array is written only when its count is positive, so a reader has to check the count
        // first; with a count of zero no array data follows.
        if (spanCount > 0) {
            parcel.writeIntArray(spanIndices);
        }
        parcel.writeInt(fullSpanCount);
        if (fullSpanCount > 0) {
            parcel.writeIntArray(fullSpanIndices);
        }
        // Booleans are stored as ints, 1 for true and 0 for false.
        parcel.writeInt(reverse ? 1 : 0);
        parcel.writeInt(flagS ? 1 : 0);
        parcel.writeInt(flagT ? 1 : 0);
        // The list goes last, after the three flags.
        parcel.writeList(items);
    }
}
