package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The panels (cut-digit families) of the 220 pannas: a panna and every panna made by swapping any
 * of its digits for its cut (d + 5) % 10. Any member finds the same panel.
 */
public abstract class PannaPanels {
    /** Sorted panna to its panel index. */
    public static final Map indexByKey;
    /** Panel index to its members, in DigitSets.allTriples order. */
    public static final List membersByIndex;

    static {
        HashMap index = new HashMap();
        ArrayList panels = new ArrayList();
        List triples = DigitSets.allTriples;
        for (int i = 0; i < triples.size(); i++) {
            String panna = (String) triples.get(i);
            if (index.containsKey(panna)) {
                continue;
            }
            ArrayList family = new ArrayList();
            for (int mask = 0; mask < 8; mask++) {
                char[] digits = panna.toCharArray();
                for (int p = 0; p < 3; p++) {
                    if ((mask & (1 << p)) != 0) {
                        digits[p] = (char) ('0' + (digits[p] - '0' + 5) % 10);
                    }
                }
                String member = DigitSets.sortDigits(new String(digits));
                if (!family.contains(member)) {
                    family.add(member);
                }
            }
            ArrayList members = new ArrayList();
            for (int j = 0; j < triples.size(); j++) {
                if (family.contains(triples.get(j))) {
                    members.add(triples.get(j));
                    index.put(triples.get(j), panels.size());
                }
            }
            panels.add(Collections.unmodifiableList(members));
        }
        indexByKey = Collections.unmodifiableMap(index);
        membersByIndex = Collections.unmodifiableList(panels);
    }
}
