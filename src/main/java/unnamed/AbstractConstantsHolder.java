/*
 * Declares DEFAULT_FLAGS, assigned 0 in the static initializer.
 */
package unnamed;

public abstract class AbstractConstantsHolder extends HolderBase implements HolderContract {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
