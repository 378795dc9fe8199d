/*
 * On class load, runs ViewFinder.buildMappings with DefaultMapping.instance and copies its forward
 * and reverse tables into new HashMaps.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;

public abstract class Defaults4 {
   public static final int FLAG_NONE = 0;

   static {
      MappingTables tables = ViewFinder.buildMappings(Collections.singleton(DefaultMapping.instance));
      HashMap forward = new HashMap();
      HashMap reverse = new HashMap();
      forward.putAll(tables.forward);
      reverse.putAll(tables.reverse);
   }
}
