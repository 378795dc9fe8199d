/*
 * Merges the flag-tagged values of two sources into one read-only map in insertion order, and
 * replays them to a visitor. For a repeated flag, every value from both sources is collected into
 * one list, with the first source's values first. For any other flag a later value replaces an
 * earlier one, so the second source wins. onAttach sends lists through visitList and single values
 * through visitValue.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GroupedValues extends BaseBehavior {
   public final Map entries;

   public GroupedValues(CommonUtils first, CommonUtils second) {
      super();
      LinkedHashMap map = new LinkedHashMap();
      collectEntries(map, first);
      collectEntries(map, second);
      Iterator iterator = map.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         // Lists are made read-only only after both sources have been read, because collectEntries
         // keeps appending to them until then.
         if (((ConfigFlag)entry.getKey()).isRepeated) {
            entry.setValue(Collections.unmodifiableList((List)entry.getValue()));
         }
      }

      this.entries = Collections.unmodifiableMap(map);
   }

   public static void collectEntries(LinkedHashMap map, CommonUtils source) {
      int index = 0;

      while(true) {
         if (index >= source.getSize()) {
            return;
         }

         ConfigFlag flag = source.getMetadata(index);
         Object list;
         if (flag.isRepeated) {
            list = (List)map.get(flag);
            if (list == null) {
               // The first occurrence of a repeated flag creates its list, and later occurrences
               // append to it.
               map.put(flag, (List)(list = new ArrayList()));
            }

            ((List)list).add(flag.valueType.cast(source.readValue(index)));
         } else {
            // Putting an existing key again replaces its value, but the key keeps its first
            // position in the LinkedHashMap.
            map.put(flag, flag.valueType.cast(source.readValue(index)));
         }

         ++index;
      }
   }

   @Override
   public final void onAttach(ValueVisitor visitor, VisitContext context) {
      Iterator iterator = this.entries.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         ConfigFlag flag = (ConfigFlag)entry.getKey();
         Object value = entry.getValue();
         if (flag.isRepeated) {
            visitor.visitList(flag, ((List)value).iterator(), context);
         } else {
            visitor.visitValue(flag, value, context);
         }
      }

   }

   @Override
   public final Set getRequiredFeatures() {
      return this.entries.keySet();
   }

   @Override
   public final int getOrder() {
      // The order is the number of distinct flags, not the total number of values.
      return this.entries.size();
   }
}
