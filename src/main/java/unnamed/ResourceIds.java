/*
 * Static holder of a single-entry int array of resource ids, shared by every class that reads it.
 */
package unnamed;

public abstract class ResourceIds {
    public static final int[] ids = {2130903236};
}
