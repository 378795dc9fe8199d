/*
 * Carries string lists, typed lists, an item array, a title and a version across a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableState implements Parcelable {
    public ArrayList categories, attachments, keys, tags;
    public ArrayList records;
    public Item[] items;
    public String title;
    public int version;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Tags are written before categories even though categories is declared first, so any
        // reader must consume the fields in exactly this write order.
        parcel.writeStringList(tags);
        parcel.writeStringList(categories);
        parcel.writeTypedArray(items, flags);
        parcel.writeInt(version);
        parcel.writeString(title);
        parcel.writeStringList(keys);
        parcel.writeTypedList(records);
        parcel.writeTypedList(attachments);
    }

    public static final Creator<ParcelableState> CREATOR = new ParcelCreator((byte)5);
}
