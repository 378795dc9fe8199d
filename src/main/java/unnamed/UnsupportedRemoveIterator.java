/*
 * Base for iterators whose remove always throws UnsupportedOperationException. The kind byte is
 * stored, but both switch branches throw the same exception, so kind does not change the outcome
 * here.
 */
package unnamed;

import java.util.Iterator;

public abstract class UnsupportedRemoveIterator implements Iterator {
    public final byte kind;

    public UnsupportedRemoveIterator(byte what) {
        kind = what;
    }

    /**
     * {@inheritDoc}
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
