/*
 * Wraps an int so that it compares by value: two instances with the same value are equal, hash to
 * that value and print as its decimal text.
 */
package unnamed;

/** An int value object (a size, a state number). */
public class IntValue {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IntValue && ((IntValue) other).value == this.value;
    }

    @Override
    public int hashCode() {
        return this.value;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
