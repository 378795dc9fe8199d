/*
 * Parcelable settings record holding five values, written field by field in the numbered layout
 * that ViewFinder helpers frame.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SettingsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SettingsParcel> CREATOR = new ParcelCreator((byte) 23);
    public final boolean enabled;
    public final boolean hidden;
    public final int count;
    public final int priority;
    public final int type;

    public SettingsParcel(int type, boolean enabled, boolean hidden, int priority, int count) {
        this.type = type;
        this.enabled = enabled;
        this.hidden = hidden;
        this.priority = priority;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position from beginParcel is passed to endParcel to close the frame. Fields 1
        // to 5 follow in the order type, enabled, hidden, priority, count, each as a 4-byte int.
        // Booleans are written as 1 or 0.
        int start = ViewFinder.beginParcel(parcel, 20293);
        ViewFinder.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.type);
        ViewFinder.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ViewFinder.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.hidden ? 1 : 0);
        ViewFinder.writeFieldHeader(parcel, 4, 4);
        parcel.writeInt(this.priority);
        ViewFinder.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(this.count);
        ViewFinder.endParcel(parcel, start);
    }

}
