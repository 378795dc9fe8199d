/*
 * Holds one configuration package's flags keyed by name, with the snapshot token, server token and
 * configuration version that came with them. The constructor stores each value as given. The
 * accessors hand back those fields. flagCount, flagMap and flags all read the one map passed in.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * The flags served for one configuration package, keyed by flag name, with the tokens and version
 * the server sent along.
 */
public final class PackageFlags {
    /**
     * Empty strings, version 0 and an immutable empty map, so flagCount gives 0 and flags() is
     * empty; defaultInstance returns this one shared object.
     */
    public static final PackageFlags DEFAULT = new PackageFlags("", "", "", 0L, Collections.<String, Flag>emptyMap());

    public final String configName;
    public final String snapshotToken;
    public final String serverToken;
    public final long configurationVersion;
    public final Map<String, Flag> flags;

    public PackageFlags(String configName, String snapshotToken, String serverToken, long configurationVersion,
            Map<String, Flag> flags) {
        this.configName = configName;
        this.snapshotToken = snapshotToken;
        this.serverToken = serverToken;
        this.configurationVersion = configurationVersion;
        // The map is kept by reference, so a caller's later changes to it show through flagMap and
        // flags.
        this.flags = flags;
    }

    public static PackageFlags defaultInstance() {
        return DEFAULT;
    }

    public String configName() {
        return configName;
    }

    public String snapshotToken() {
        return snapshotToken;
    }

    public String serverToken() {
        return serverToken;
    }

    public long configurationVersion() {
        return configurationVersion;
    }

    public int flagCount() {
        return flags.size();
    }

    public Map<String, Flag> flagMap() {
        return flags;
    }

    /**
     * The map's own values view, which follows any change to the map.
     */
    public Collection<Flag> flags() {
        return flags.values();
    }
}
