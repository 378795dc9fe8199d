/*
 * Abstract base for map entries that are also comparable; it declares no members itself.
 */
package unnamed;

import java.util.Map;

public abstract class EntryBase implements Map.Entry, Comparable {
}
