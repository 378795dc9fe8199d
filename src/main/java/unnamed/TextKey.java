/*
 * Wraps a string as a key whose equality, hash and text all come from that value. equals accepts a
 * null value on either side, but hashCode calls value.hashCode() and so needs a non-null value.
 */
package unnamed;

public final class TextKey {
    public final String value;

    public TextKey(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof TextKey) {
            return java.util.Objects.equals(this.value, ((TextKey) other).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    public final String toString() {
        return value;
    }
}
