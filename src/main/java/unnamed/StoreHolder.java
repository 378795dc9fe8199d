/*
 * Holds a store's name, a per-instance lock object and a volatile state reference that starts
 * null.
 */
package unnamed;

public final class StoreHolder {

    public volatile TaggedHolder state;
    public final Object lock;
    public final String name;

    public StoreHolder(String name, ComponentHolder holder, DataStoreHandler handler, Scheduler scheduler) {
        this.name = name;
        this.lock = new Object();
    }
}
