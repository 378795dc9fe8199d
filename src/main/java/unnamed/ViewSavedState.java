package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ViewSavedState implements Parcelable {

    /**
     * Since there are multiple levels of {@link ViewSavedState} classes (due to inheritance) and each of them will try to
     * deserialize the state of their parent's and grandparents, here is where the state chain starts.
     * Instead of having a state with {@code null} as its {@code superState}, we'll have a state with
     * {@link #EMPTY_STATE} as its {@code superState}
     */
    public static final EmptyState EMPTY_STATE = new EmptyState();

    public static final Parcelable.Creator<ViewSavedState> CREATOR = new StateCreator((byte) 0);

    /** The state of my parent */
    public final Parcelable superState;

    /**
     * Called by subclasses to store their state in the given instance.
     *
     * @param superState The state of the super view.
     */
    public ViewSavedState(Parcelable superState) {
        // Null is rejected; pass EMPTY_STATE to start a chain.
        if (superState == null) {
            ThrowHelper.throwNullPointer("superState must not be null");
            throw null;
        }

        // EMPTY_STATE is stored as null, so writeToParcel writes null for the chain's start.
        this.superState = superState == EMPTY_STATE ? null : superState;
    }

    /**
     * Hook for subclasses to implement {@link Parcelable#describeContents()}.
     *
     * @see Parcelable#describeContents()
     */
    @Override
    public final int describeContents() {
        // Final and always 0, so no subclass can report file descriptors.
        return 0;
    }

    /**
     * Hook for subclasses to implement {@link Parcelable#writeToParcel(Parcel, int)}.
     *
     * @see Parcelable#writeToParcel(Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.superState, flags);
    }

    /**
     * This constructor leaves superState null.
     */
    public ViewSavedState() {
        this.superState = null;
    }

    /** Called by subclasses to create a new instance from a parcel. */
    public ViewSavedState(Parcel source,
                          ClassLoader loader) {
        Parcelable superState = source.readParcelable(loader);
        // A null read back turns into EMPTY_STATE. The round trip is EMPTY_STATE, then null
        // written, then EMPTY_STATE restored.
        this.superState = superState == null ? EMPTY_STATE : superState;
    }

}
