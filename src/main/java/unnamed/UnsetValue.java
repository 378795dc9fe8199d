/*
 * An IntValue subclass whose shared UNSPECIFIED instance carries -1.
 */
package unnamed;

public final class UnsetValue extends IntValue {
    public static final UnsetValue UNSPECIFIED = new UnsetValue(-1);

    public UnsetValue(final int size) {
        super(size);
    }
}
