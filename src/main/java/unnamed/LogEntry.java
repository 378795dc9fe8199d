/*
 * Immutable record that ties a name and optional variant to a source, a location and a numeric
 * value.
 */
package unnamed;

public final class LogEntry {
    public final String source;
    public final String name;
    public final String variant;
    public final String location;
    public final long value;

    public LogEntry(String source, String name, String variant, String location, long value) {
        this.source = source;
        this.name = name;
        String dropped = null;
        // An empty variant is stored as null, so "" and null behave the same afterwards.
        String stored = (variant == null || variant.isEmpty()) ? dropped : variant;
        this.variant = stored;
        this.location = location;
        this.value = value;
    }

    @Override
    public final String toString() {
        // Produces "source:<joined>@location=value", where joined comes from
        // BidUtils.joinNonEmpty.
        StringBuilder sb = new StringBuilder();
        sb.append(source);
        sb.append(':');
        String joined = BidUtils.joinNonEmpty(name, variant);
        sb.append(joined);
        sb.append('@');
        sb.append(location);
        sb.append('=');
        sb.append(value);
        return sb.toString();
    }
}
