/*
 * Subclasses ContainerBase with no members, so it behaves exactly like its base.
 */
package unnamed;

public final class NoOpContainer extends ContainerBase {
}
