package unnamed;

import java.util.Iterator;

/**
 * Hands the values of a repeating key to a sink. Kind 0 does nothing.
 */
public final class KeyDispatcher {

    public final byte kind;

    public KeyDispatcher(byte kind) {
        this.kind = kind;
    }

    private final void skip(ConfigFlag entry, Iterator iterator, ValueSink process) {
    }

    public final void dispatch(ConfigFlag entry, Iterator iterator, ValueSink process) {
        switch (this.kind) {
            case 0:
                break;
            default:
                // Only repeating keys are accepted; a non-repeating key goes to throwIllegalState.
                if (entry.repeating) {
                    // Past depth 20, batched values go straight to the sink one by one.
                    if (entry.batched && ((ThreadState) ThreadState.CURRENT.get()).level > 20) {
                        while (iterator.hasNext()) {
                            // The entry's key is passed along with every value.
                            String key = entry.key;
                            process.accept(iterator.next(), key);
                        }
                        break;
                    }
                    // Within depth 20, or for entries that are not batched, the entry walks the
                    // iterator itself.
                    entry.forEachValue(iterator, process);
                    break;
                }
                StateChecks.throwIllegalState("non repeating key");
                break;
        }
    }

}
