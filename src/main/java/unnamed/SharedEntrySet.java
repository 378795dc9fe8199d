/*
 * One process-wide, insertion-ordered set held in a static field; LinkedHashSet does no locking of
 * its own.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class SharedEntrySet {

   public static final LinkedHashSet<Object> entries = new LinkedHashSet<>();

}
