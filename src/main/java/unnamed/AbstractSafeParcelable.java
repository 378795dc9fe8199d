package unnamed;

import android.os.Parcelable;

/** A Parcelable written in the safe-parcel layout (field headers, see ViewFinder's writers). */
public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
