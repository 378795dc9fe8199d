/*
 * Writes a string list and a tag into a Parcel inside one header-delimited block, with the list as
 * field 1 and the tag as field 2; a null list writes no field at all, so a reader sees it as
 * absent rather than empty.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class StringListParcelable extends ParcelableBase {
    public static final Parcelable.Creator<StringListParcelable> CREATOR = new ParcelCreator((byte) 16);

    public final List items;

    public final String tag;

    public StringListParcelable(String tag, ArrayList items) {
        this.items = items;
        this.tag = tag;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = ViewFinder.beginHeader(dest, 20293);
        List list = this.items;
        if (list != null) {
            int fieldHeader = ViewFinder.beginHeader(dest, 1);
            dest.writeStringList(list);
            ViewFinder.finishHeader(dest, fieldHeader);
        }
        ViewFinder.writeString(dest, 2, this.tag);
        ViewFinder.finishHeader(dest, header);
    }
}
