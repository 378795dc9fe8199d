/*
 * Wraps an Android Bundle, with lookup by key, typed accessors for the "value" and "currency"
 * entries, iteration through BundleIterator, and parceling that writes a copy of the bundle as
 * field 2 inside a header.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

public final class CurrencyValueBundle extends SafeParcelBase implements Iterable {
    public static final Parcelable.Creator<CurrencyValueBundle> CREATOR = new ParcelCreator((byte) 27);
    public final Bundle bundle;

    public CurrencyValueBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public final Object getByKey(String key) {
        return this.bundle.get(key);
    }

    public final Double getValue() {
        // Bundle.getDouble returns 0.0 for a missing key, so this never yields null, and an absent
        // value reads as zero.
        return Double.valueOf(this.bundle.getDouble("value"));
    }

    public final String getCurrency() {
        return this.bundle.getString("currency");
    }

    public final Bundle copyBundle() {
        return new Bundle(this.bundle);
    }

    @Override
    public final Iterator iterator() {
        return new BundleIterator(this);
    }

    @Override
    public final String toString() {
        return this.bundle.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header position returned here must be passed to finishHeader after the body is
        // written, so the two calls stay paired around the field.
        int headerPosition = ViewFinder.beginHeader(parcel, 20293);
        ViewFinder.writeBundle(parcel, 2, copyBundle());
        ViewFinder.finishHeader(parcel, headerPosition);
    }
}
