/*
 * Immutable record of a named call: origin, a parameter Bundle, a timestamp and a duration.
 * toRecord and fromRecord convert to and from EventRecord by wrapping or unwrapping the parameters
 * in a CurrencyValueBundle.
 */
package unnamed;

import android.os.Bundle;

public final class CallMetadata {
    public final String name;
    public final String origin;
    public final Bundle params;
    public final long timestamp;
    public final long duration;

    public CallMetadata(long timestamp, long duration, Bundle params, String name, String origin) {
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.timestamp = timestamp;
        this.duration = duration;
    }

    public final EventRecord toRecord() {
        // params is copied into a new Bundle before wrapping, so adding or removing keys on the
        // record's bundle does not change this object's params.
        return new EventRecord(this.name, new CurrencyValueBundle(new Bundle(this.params)), this.origin, this.timestamp, this.duration);
    }

    public final String toString() {
        // params must be non-null, or toString throws NullPointerException.
        String str = this.params.toString();
        StringBuilder sb = new StringBuilder();
        sb.append("origin=");
        sb.append(this.origin);
        sb.append(",name=");
        sb.append(this.name);
        return StringBuilderUtil.appendAndBuild(sb, ",params=", str);
    }

    public static CallMetadata fromRecord(EventRecord record) {
        return new CallMetadata(record.timestamp, record.duration, record.params.toBundle(), record.name, record.origin);
    }
}
