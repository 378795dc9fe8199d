/*
 * Parcelable pair of lists: a list of strings and a list of Item objects. Both the parcel
 * constructor and writeToParcel handle strings first, then items.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableLists implements Parcelable
{
	public final ArrayList strings;
	public final ArrayList items;

	/**
	 * The shared ParcelCreator with code 3 is the creator for this type.
	 */
	public static final Parcelable.Creator<ParcelableLists> CREATOR = new ParcelCreator((byte)3);

	/**
	 * Reads must follow the order writeToParcel uses, or the typed list would be parsed from the
	 * string data.
	 */
	public ParcelableLists(final Parcel parcel)
	{
		this.strings = parcel.createStringArrayList();
		this.items = parcel.createTypedArrayList(Item.CREATOR);
	}

	@Override
	public final int describeContents()
	{
		return 0;
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int flags)
	{
		parcel.writeStringList(this.strings);
		parcel.writeTypedList(this.items);
	}
}
