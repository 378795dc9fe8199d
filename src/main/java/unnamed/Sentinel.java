package unnamed;

/**
 * A marker object: compared by identity only, it carries no data.
 */
public final class Sentinel {
}
