/*
 * Holds a record made of text fields, three longs, a flag and several EventRecord and
 * UserAttribute parts. Both constructors set the same eleven fields, one by copying another record
 * and one from arguments. writeToParcel emits the fields in field-number order, 2 to 12, inside
 * one object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TransactionRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TransactionRecord> CREATOR = new ParcelCreator((byte) 24);
    public UserAttribute state;
    public long duration;
    public EventRecord endTime;
    public String description;
    public long timestamp;
    public String title;
    public boolean enabled;
    /**
     * limit, extra and start are final and fixed at construction; the other fields can be
     * reassigned later.
     */
    public final long limit;
    public final EventRecord extra;
    public String label;
    public final EventRecord start;


    /**
     * Shallow copy: state and the EventRecord fields refer to the same objects as the source's
     * fields.
     */
    public TransactionRecord(TransactionRecord transactionRecord) {
        // The source must be non-null, since every field is read from it.
        AllCapsDelegate.checkNotNull(transactionRecord);
        this.title = transactionRecord.title;
        this.description = transactionRecord.description;
        this.state = transactionRecord.state;
        this.timestamp = transactionRecord.timestamp;
        this.enabled = transactionRecord.enabled;
        this.label = transactionRecord.label;
        this.start = transactionRecord.start;
        this.duration = transactionRecord.duration;
        this.endTime = transactionRecord.endTime;
        this.limit = transactionRecord.limit;
        this.extra = transactionRecord.extra;
    }


    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // No field 1 is written; numbering starts at 2 with title.
        int header = ViewFinder.beginObjectHeader(parcel, 20293);
        ViewFinder.writeString(parcel, 2, this.title);
        ViewFinder.writeString(parcel, 3, this.description);
        ViewFinder.writeParcelable(parcel, 4, this.state, i);
        long timestamp = this.timestamp;
        // Primitive values get an explicit header with a size argument, 8 for longs and 4 for the
        // boolean sent as an int. Strings and parcelables go through helpers that take only the
        // field number.
        ViewFinder.writeHeader(parcel, 5, 8);
        parcel.writeLong(timestamp);
        ViewFinder.writeHeader(parcel, 6, 4);
        // The boolean travels as an int: 1 for true, 0 for false.
        parcel.writeInt(this.enabled ? 1 : 0);
        ViewFinder.writeString(parcel, 7, this.label);
        ViewFinder.writeParcelable(parcel, 8, this.start, i);
        long duration = this.duration;
        ViewFinder.writeHeader(parcel, 9, 8);
        parcel.writeLong(duration);
        ViewFinder.writeParcelable(parcel, 10, this.endTime, i);
        long limit = this.limit;
        ViewFinder.writeHeader(parcel, 11, 8);
        parcel.writeLong(limit);
        ViewFinder.writeParcelable(parcel, 12, this.extra, i);
        ViewFinder.finishObjectHeader(parcel, header);
    }


    /**
     * The arguments map one-to-one onto fields, in the same order that writeToParcel numbers them.
     */
    public TransactionRecord(String title, String description, UserAttribute state, long timestamp, boolean enabled, String label, EventRecord start, long duration, EventRecord endTime, long limit, EventRecord extra) {
        this.title = title;
        this.description = description;
        this.state = state;
        this.timestamp = timestamp;
        this.enabled = enabled;
        this.label = label;
        this.start = start;
        this.duration = duration;
        this.endTime = endTime;
        this.limit = limit;
        this.extra = extra;
    }
}
