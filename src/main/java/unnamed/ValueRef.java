package unnamed;

/** A mutable holder shared between a flow operator and its collector. */
public final class ValueRef {
    public Object value;
}
