/*
 * Parcelable, versioned set of configuration entries with an optional locale list. The constructor
 * indexes entries by key in a TreeMap and sorts the locales in place. As a result, equality and
 * toString see entries in key order and locales in sorted order, whatever order they were given
 * in. Sets order by version alone. writeToParcel serialises the version, the raw entry array and
 * the locales in a safe-parcelable layout.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Collection;
import java.util.TreeMap;

public final class ConfigurationSet extends AbstractSafeParcelable implements Comparable {
    public static final Parcelable.Creator<ConfigurationSet> CREATOR = new ParcelableCreator((byte) 6);
    public final int version;
    public final ConfigurationEntry[] entries;
    /**
     * Key-sorted index of the entries; when two entries share a key the later one replaces the
     * earlier here, while the entries array still holds both.
     */
    public final TreeMap entriesByKey;
    public final String[] locales;

    public ConfigurationSet(int version, ConfigurationEntry[] entries, String[] locales) {
        this.version = version;
        this.entries = entries;
        this.entriesByKey = new TreeMap();
        for (ConfigurationEntry configuration : entries) {
            this.entriesByKey.put(configuration.key, configuration);
        }
        this.locales = locales;
        if (this.locales != null) {
            // Sorting changes the caller's array, because this field holds that same array
            // reference; a null list is left null.
            Arrays.sort(this.locales);
        }
    }

    @Override
    public final int compareTo(Object other) {
        // Negative, zero or positive as this version is lower, equal or higher, e.g. 3 against 5
        // gives -2; a non-ConfigurationSet argument throws ClassCastException.
        return this.version - ((ConfigurationSet) other).version;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ConfigurationSet) {
            ConfigurationSet otherSet = (ConfigurationSet) other;
            // Equality compares the key map rather than the entries array, so reordered or
            // overwritten duplicate entries do not matter; compareTo looks only at version, so
            // sets that order as equal can still be unequal here.
            if (this.version == otherSet.version
                    && ViewUtils.mapsEqual(this.entriesByKey, otherSet.entriesByKey)
                    && Arrays.equals(this.locales, otherSet.locales)) {
                return true;
            }
        }
        return false;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Configuration(");
        sb.append(version);
        sb.append(", (");
        for (ConfigurationEntry entry : (Collection<ConfigurationEntry>) entriesByKey.values()) {
            sb.append(entry);
            sb.append(", ");
        }
        sb.append("), ");
        sb.append("(");
        if (this.locales != null) {
            for (Object str : this.locales) {
                sb.append(str);
                sb.append(", ");
            }
        } else {
            sb.append("null");
        }
        sb.append("))");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position is passed to finishHeader at the end, after every field has been
        // written.
        int start = ViewFinder.beginHeader(parcel, 20293);
        // Field 2 is the version, a 4-byte int written right after its header.
        ViewFinder.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.version);
        ViewFinder.writeTypedArray(parcel, 3, this.entries, flags);
        // A null locale list produces no field 4 at all.
        if (this.locales != null) {
            int localeStart = ViewFinder.beginHeader(parcel, 4);
            parcel.writeStringArray(this.locales);
            ViewFinder.finishHeader(parcel, localeStart);
        }
        ViewFinder.finishHeader(parcel, start);
    }
}
