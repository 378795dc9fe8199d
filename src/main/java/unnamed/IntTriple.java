/*
 * A plain mutable holder of three ints, all zero until assigned; the int constructor ignores its
 * argument.
 */
package unnamed;

public final class IntTriple {

    public int flags;

    public int state;

    public int mode;

    public IntTriple() {
        super();
    }

    public IntTriple(final int unused) {
    }
}
