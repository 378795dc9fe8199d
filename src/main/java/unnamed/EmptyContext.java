/*
 * A single shared element that is its own key. It hands lookup, removal and combination to
 * ViewUtils helpers, and fold applies the operation once to this element.
 */
package unnamed;

public final class EmptyContext implements Element, Key {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final Key getKey() {
        return this;
    }

    @Override
    public final Element get(Key key) {
        return ViewUtils.getElement(this, key);
    }

    @Override
    public final Object fold(Object initial, Folder operation) {
        return operation.apply(initial, this);
    }

    @Override
    public final ci minusKey(Key key) {
        return ViewUtils.minusElement(this, key);
    }

    @Override
    public final ci plus(ci context) {
        return ViewUtils.plusWith(this, context);
    }
}
