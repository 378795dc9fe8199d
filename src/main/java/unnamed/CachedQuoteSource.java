/*
 * Keeps one SourceRecord per symbol id in a map, creating records on first request under the map's
 * lock; each instance takes its id from the shared sequence.
 */
package unnamed;

public class CachedQuoteSource extends IdentifiedSource {
    public final DefaultsValue cacheMap;
    public volatile SourceRecord primaryRecord;
    public volatile SourceRecord secondaryRecord;

    public CachedQuoteSource(SharedThreadPool sharedThreadPool, int i, String ss) {
        super(sharedThreadPool, IdSequence.sequence.incrementAndGet());

        int defaultValue = Defaults3.ZERO;
        this.cacheMap = new DefaultsValue(6);
        new SparseContainer(6);

    }


    /**
     * Keyed by symbolId alone, so a later call with the same symbol but another marketId returns
     * the first record unchanged.
     */
    public SourceRecord getOrCreateRecord(long symbolId, long marketId, String instrumentType) {
        synchronized (this.cacheMap) {

            DefaultsValue cache = this.cacheMap;
            Object existing;
            existing = cache.get(symbolId);

            if (existing == null) {
                SourceRecord record = new SourceRecord(symbolId, marketId, instrumentType, this);
                cache.put(symbolId, record);
                existing = record;
            }

            return (SourceRecord) existing;
        }
    }
}
