/*
 * Result listener that declares nothing itself, keeping whatever the interface provides.
 */
package unnamed;

public final class EmptyCallback implements ResultListener {
}
