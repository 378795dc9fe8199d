package unnamed;

/**
 * The one value an intern table stores: only the keys matter.
 */
public enum InternValue {
    VALUE
}
