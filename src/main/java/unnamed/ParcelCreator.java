package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The CREATOR of several plain Parcelables, picked by kind: 0 ActivityResult, 11 GridSavedState.
 * Each case reads the fields in the order the class's writeToParcel writes them. The other kinds
 * named by first-commit classes belong to safe-parcel classes that are kept out of the build
 * (README); they have no reader here.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final byte kind;

    public ParcelCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                int resultCode = parcel.readInt();
                Intent data = parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
                return new ActivityResult(data, resultCode);
            }
            case 11: {
                GridSavedState state = new GridSavedState();
                state.anchorPosition = parcel.readInt();
                state.orientation = parcel.readInt();
                state.spanCount = parcel.readInt();
                if (state.spanCount > 0) {
                    state.spanIndices = new int[state.spanCount];
                    parcel.readIntArray(state.spanIndices);
                }
                state.fullSpanCount = parcel.readInt();
                if (state.fullSpanCount > 0) {
                    state.fullSpanIndices = new int[state.fullSpanCount];
                    parcel.readIntArray(state.fullSpanIndices);
                }
                state.reverse = parcel.readInt() == 1;
                state.flagS = parcel.readInt() == 1;
                state.flagT = parcel.readInt() == 1;
                state.items = parcel.readArrayList(GridSavedState.class.getClassLoader());
                return state;
            }
            default:
                throw new UnsupportedOperationException("no reader for parcel kind " + this.kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new ActivityResult[size];
            case 11:
                return new GridSavedState[size];
            default:
                return new Parcelable[size];
        }
    }
}
