/*
 * A single-method callback that produces an object from a HomeInformationBinding.
 */
package unnamed;

public interface ScopeVisitor {
    Object create(HomeInformationBinding binding);
}
