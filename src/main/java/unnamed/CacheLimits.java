/*
 * Holds a pair of cache size bounds, whether they came from a load, and a label for where they
 * came from. fromBounds turns two doubles into whole, non-negative bounds with fixed fallbacks,
 * while defaults() gives the unloaded pair 10 and 10000 with no source.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class CacheLimits {

    public final long minimum;
    public final long maximum;
    public final String source;
    public final boolean loaded;

    public CacheLimits(long m1, long m2, boolean b, String s) {
        minimum = m1;
        maximum = m2;
        loaded = b;
        source = s;
    }

    /**
     * Null arguments throw NullPointerException on unboxing. Each bound is floored, so 3.7 gives
     * 3, while -0.5 floors to -1 and falls back to 10.
     */
    public static CacheLimits fromBounds(final Double minValue, final Double maxValue) {
        long min, max;
        final AtomicInteger counter = BidUtils.idCounter;
        final double minFloor = Math.floor(minValue.doubleValue());
        if (Double.isNaN(minFloor) || Double.isInfinite(minFloor) || minFloor < 0) min = 10L;
        else min = (long) minFloor;

        final double maxFloor = Math.floor(maxValue.doubleValue());
        if (Double.isNaN(maxFloor) || Double.isInfinite(maxFloor) || maxFloor < 0) max = 10000L;
        else max = (long) maxFloor;

        // If the bounds cross, only max is reset. For example, 50.0 and 20.0 give min 50 and max
        // 10000.
        if (max < min) max = 10000L;
        // The source is "server" whenever both inputs are finite, even when a negative input was
        // replaced by its fallback.
        boolean server = !Double.isNaN(minValue.doubleValue()) && !Double.isInfinite(minValue.doubleValue())
                && !Double.isNaN(maxValue.doubleValue()) && !Double.isInfinite(maxValue.doubleValue());
        return new CacheLimits(min, max, true, server ? "server" : "default");
    }

    public static CacheLimits defaults() {
        return new CacheLimits(10, 10000L, false, null);
    }

    @Override
    public final String toString() {
        return "Limits{min=" + minimum + ", max=" + maximum + ", loaded=" + loaded + ", source=" + source + "}";
    }
}
