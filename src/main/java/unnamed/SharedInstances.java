/*
 * Holds two shared objects, a HandlerExecutor and a SharedAction, created when the class first
 * loads.
 */
package unnamed;

public abstract class SharedInstances
{
    public static final HandlerExecutor primary;
    public static final SharedAction secondary;
    
    static {
        primary = new HandlerExecutor();
        secondary = new SharedAction((byte)2);
    }
}
