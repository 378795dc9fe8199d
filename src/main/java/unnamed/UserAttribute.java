/*
 * Parcelable user attribute with a name, timestamp, tag and a value held in at most one of the
 * long, double and string fields. One constructor takes the value as an Object and sorts it by
 * type. Another takes every field as parcelled and folds a float into the double when dataType is
 * 1. A third copies from an AttributeSource. getValue returns the held value, and writeToParcel
 * writes the fields as numbered sections.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserAttribute extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<UserAttribute> CREATOR;
    public final int dataType;
    public final Double doubleValue;
    public final long timestamp;
    public final Long longValue;
    public final String name;
    public final String stringValue;
    public final String tag;
    
    static {
        CREATOR = new ParcelableCreator((byte)18);
    }
    
    public UserAttribute(final long timestamp, final Object o, final String s, final String tag) {
        // The name must be non-empty, and dataType is 2 for every attribute built by this
        // constructor.
        AllCapsDelegate.checkNotEmpty(s);
        this.dataType = 2;
        this.name = s;
        this.timestamp = timestamp;
        this.tag = tag;
        if (o == null) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = null;
        }
        else if (o instanceof Long) {
            this.longValue = (Long)o;
            this.doubleValue = null;
            this.stringValue = null;
        }
        else if (o instanceof String) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = (String)o;
        }
        else if (o instanceof Double) {
            this.longValue = null;
            this.doubleValue = (Double)o;
            this.stringValue = null;
        }
        else {
            // Only Long, String and Double are accepted, so an Integer 5 ends up here. If the
            // report returns, throw null raises a NullPointerException.
            Logger2.reportInvalidArgument("User attribute given of un-supported type");
            throw null;
        }
    }
    
    /**
     * Checks long, then double, then string, and returns null when none is set.
     */
    public final Object getValue() {
        final Long longValue = this.longValue;
        if (longValue != null) {
            return longValue;
        }
        final Double doubleValue = this.doubleValue;
        if (doubleValue != null) {
            return doubleValue;
        }
        final String stringValue = this.stringValue;
        if (stringValue != null) {
            return stringValue;
        }
        return null;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int header = ViewFinder.beginSection(parcel, 20293);
        // Each header gives the field number and the byte size of the value that follows: 4 for
        // the int, and 8 for the long and the double.
        ViewFinder.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.dataType);
        ViewFinder.writeString(parcel, 2, this.name);
        ViewFinder.writeHeader(parcel, 3, 8);
        parcel.writeLong(this.timestamp);
        final Long longValue = this.longValue;
        // The long and double fields are written only when set, so an absent value leaves its
        // field out of the parcel.
        if (longValue != null) {
            ViewFinder.writeHeader(parcel, 4, 8);
            parcel.writeLong((long)longValue);
        }
        ViewFinder.writeString(parcel, 6, this.stringValue);
        ViewFinder.writeString(parcel, 7, this.tag);
        final Double doubleValue = this.doubleValue;
        if (doubleValue != null) {
            ViewFinder.writeHeader(parcel, 8, 8);
            parcel.writeDouble((double)doubleValue);
        }
        ViewFinder.endSection(parcel, header);
    }
    
    public UserAttribute(final int dataType, final String name, final long timestamp, final Long longValue, final Float floatValue, final String stringValue, final String tag, final Double doubleValue) {
        this.dataType = dataType;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        // Legacy version 1 stored the value as a float
        if (dataType == 1) {
            if (floatValue != null) {
                this.doubleValue = floatValue.doubleValue();
            }
            else {
                this.doubleValue = null;
            }
        }
        else {
            this.doubleValue = doubleValue;
        }
        this.stringValue = stringValue;
        this.tag = tag;
    }
    
    public UserAttribute(final AttributeSource attributeSource) {
        // The source's origin becomes the tag, and the value goes through the same type checks as
        // the Object constructor.
        this(attributeSource.timestamp, attributeSource.value, attributeSource.name, attributeSource.origin);
    }
}
