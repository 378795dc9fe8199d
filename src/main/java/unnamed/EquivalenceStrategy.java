/*
 * Compares and hashes objects in one of two modes chosen by a byte. Mode 0 uses equals and
 * hashCode. Any other mode hashes by identity and reports every pair as unequal, even an object
 * compared with itself.
 */
package unnamed;

import java.io.Serializable;

public final class EquivalenceStrategy extends EquivalenceBase implements Serializable {
    public final byte mode;

    public static final EquivalenceStrategy DEFAULT = new EquivalenceStrategy((byte) 0);
    public static final EquivalenceStrategy IDENTITY = new EquivalenceStrategy((byte) 1);

    public EquivalenceStrategy(final byte mode) {
        super(0);
        this.mode = mode;
    }

    @Override
    public final boolean valuesEqual(final Object first, final Object second) {
        switch (this.mode) {
            case 0:
                // first must not be null here, or equals throws NullPointerException.
                return first.equals(second);
            default:
                return false;
        }
    }

    @Override
    public final int hashValue(final Object object) {
        switch (this.mode) {
            case 0:
                return object.hashCode();
            default:
                return System.identityHashCode(object);
        }
    }
}
