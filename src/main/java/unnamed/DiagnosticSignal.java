/*
 * Parcelable value object holding a signal name, a metadata string, a count and a sum. equals and
 * hashCode cover all four fields, and null strings compare and hash safely through Objects.
 * writeToParcel writes the fields as numbered entries inside an object header opened and closed
 * through ViewFinder, so the field numbers must stay in step with whatever reads the parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class DiagnosticSignal extends AbstractSafeParcelable {
    /**
     * Android uses CREATOR to rebuild instances from a Parcel. Here it is a ParcelCreator selected
     * by the byte 26.
     */
    public static final Parcelable.Creator<DiagnosticSignal> CREATOR = new ParcelCreator((byte) 26);
    public final String signalName;
    public final String signalMetadata;
    public final int count;
    public final long sum;

    public DiagnosticSignal(final String signalName, final String signalMetadata, final int count, final long sum) {
        this.signalName = signalName;
        this.signalMetadata = signalMetadata;
        this.count = count;
        this.sum = sum;
    }

    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DiagnosticSignal)) {
            return false;
        }
        final DiagnosticSignal signal = (DiagnosticSignal) obj;
        return Objects.equals(this.signalName, signal.signalName)
                && Objects.equals(this.signalMetadata, signal.signalMetadata)
                && this.count == signal.count
                && this.sum == signal.sum;
    }

    public final int hashCode() {
        // count and sum are boxed so Objects.hash can combine them with the two strings in a fixed
        // order.
        Integer cnt = this.count;
        Long s = this.sum;
        return Objects.hash(new Object[]{this.signalName, this.signalMetadata, cnt, s});
    }

    public final String toString() {
        String uName = this.signalName;
        int name_length = String.valueOf(uName).length();
        String name = this.signalMetadata;
        // Presizes the builder: 9 + 54 accounts for the fixed literal text, and each field adds
        // its printed length. String.valueOf turns a null string into "null" (4 chars), matching
        // what append writes.
        int total_length = 9 + 54 + name_length + String.valueOf(name).length();
        int val = this.count;
        total_length = total_length + String.valueOf(val).length();
        long size = this.sum;
        total_length = total_length + 6 + String.valueOf(size).length() + 1;
        StringBuilder sb = new StringBuilder(total_length);
        sb.append("DiagnosticSignalParcel{signalName='");
        sb.append(uName);
        sb.append("', signalMetadata='");
        sb.append(name);
        sb.append("', count=");
        sb.append(val);
        sb.append(", sum=");
        sb.append(size);
        sb.append('}');
        return sb.toString();
    }

    public final void writeToParcel(final Parcel parcel, final int n) {
        // Opens the object header and keeps its start position j. finishObjectHeader must run last
        // so the header can be completed from j.
        final int j = ViewFinder.beginObjectHeader(parcel, 20293);
        ViewFinder.writeString(parcel, 2, this.signalName);
        ViewFinder.writeString(parcel, 3, this.signalMetadata);
        // Primitive fields need an explicit header: field 4 carries a 4-byte int and field 5 an
        // 8-byte long.
        ViewFinder.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.count);
        ViewFinder.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.sum);
        ViewFinder.finishObjectHeader(parcel, j);
    }

}
