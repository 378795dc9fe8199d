/*
 * Class initialization sets ZERO to 0 and constructs a DefaultsValue with 0.
 */
package unnamed;

public abstract class Defaults3 {
    public static final int ZERO;

    static {
        ZERO = 0;
        new DefaultsValue(0);
    }
}
