/*
 * Holds the shared NONE constant, which equals zero.
 */
package unnamed;

public abstract class Defaults {
    public static final int NONE = 0;
}
