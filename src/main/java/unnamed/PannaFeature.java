/*
 * Defines the panna bet form and turns an entry into the group of pannas in the same panel.
 * fieldsFor offers prefix suggestions while one or two digits are typed. evaluate checks the entry
 * and looks up the sorted digits in PannaPanels to list every member with its type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PannaFeature extends BetType {
   @Override
   public final List fieldsFor(final BetValues values) {
      String prefix = values.getString("panna");
      Object suggestions = GameTypes.emptyList;
      // Suggestions appear only for a prefix of length 1 or 2; empty or full entries get
      // GameTypes.emptyList.
      if(prefix.length() > 0 && prefix.length() < 3) {
         ArrayList matches = new ArrayList();
         List triples = DigitSets.allTriples;
         int size = triples.size();

         for(int i = 0; i < size; ++i) {
            String triple = (String)triples.get(i);
            if(triple.startsWith(prefix)) {
               matches.add(new LabeledText(triple, DigitSets.pannaType(triple)));
            }
         }

         suggestions = Collections.unmodifiableList(matches);
      }

      return BetType.fields(FormFieldSpec.create("panna", "Panna", "e.g. 123, 456", 3, "Adds this panna and every panna in its panel (cut-digit family). Any member gives the same group.", (List)suggestions, false, false));
   }

   @Override
   public final ConfigSnapshot evaluate(BetValues values) {
      String panna = values.getString("panna");
      String typeId = this.typeId;
      // Only a wrong length gives a problem message; non-numeric or unknown entries give an empty
      // item list instead.
      if(panna.length() != 3) {
         return ConfigSnapshot.withProblem("Enter a 3-digit panna", typeId);
      } else {
         List members;
         if(!DigitSets.isNumericOfLength(3, panna)) {
            members = Collections.EMPTY_LIST;
         } else {
            // The sorted form, not the typed entry, is the key for both the check and the panel
            // lookup.
            String sorted = DigitSets.sortDigits(panna);
            if(!DigitSets.isNonDecreasingTriple(sorted)) {
               members = Collections.EMPTY_LIST;
            } else {
               Integer panelIndex = (Integer)PannaPanels.indexByKey.get(sorted);
               List panel;
               // A missing index and a missing member list both end in an empty result.
               if(panelIndex == null) {
                  panel = null;
               } else {
                  panel = (List)PannaPanels.membersByIndex.get(panelIndex);
               }

               if(panel == null) {
                  members = Collections.EMPTY_LIST;
               } else {
                  ArrayList entries = new ArrayList(panel.size());
                  int size = panel.size();

                  for(int i = 0; i < size; ++i) {
                     String member = (String)panel.get(i);
                     entries.add(ResourceKey.of(DigitSets.pannaType(member), member));
                  }

                  members = Collections.unmodifiableList(entries);
               }
            }
         }

         return ConfigSnapshot.withItems(members, typeId);
      }
   }

   public PannaFeature(String id, String title, String[] tags) {
      super(id, title, tags);
   }
}
