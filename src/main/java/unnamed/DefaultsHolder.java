/*
 * Holds one shared StackCheck instance, created once when the class loads.
 */
package unnamed;

public abstract class DefaultsHolder {

	public static final StackCheck DEFAULT = new StackCheck();

}
