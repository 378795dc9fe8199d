package unnamed;

/**
 * Storage of an array map: hashes sorted ascending, keys at the same index, size entries used.
 */
public final class HashStorage {
    public int size;
    public int[] hashes;
    public Object[] keys;

    public HashStorage(int capacity) {
        this.hashes = new int[capacity];
        this.keys = new Object[capacity];
    }
}
