/*
 * Immutable value that carries a PopupHost, a b60 spec and an int position together as one object.
 */
package unnamed;

public final class ResolvedTarget {
    public final PopupHost target;
    public final b60 spec;
    public final int position;

    public ResolvedTarget(PopupHost target, b60 spec, int position) {
        this.target = target;
        this.spec = spec;
        this.position = position;
    }
}
