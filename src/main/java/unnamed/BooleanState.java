/*
 * Mutable serializable holder for one boolean, whose text form is "true" or "false".
 */
package unnamed;

import java.io.Serializable;

public final class BooleanState implements Serializable {
    public boolean value;

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
