/*
 * Builds a read-only map from three bet pattern codes to the digit-sum groups of their triple
 * sets, kept in the order SP, DP, TP.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BetPatterns {
    // bet pattern name to the digit groups of its triples
    public static final Map BET_PATTERNS;
    static {
        Map m = new LinkedHashMap<>();
        m.put("SP", DigitSets.groupByDigitSum(DigitSets.pairTriples));
        m.put("DP", DigitSets.groupByDigitSum(DigitSets.mixedTriples));
        m.put("TP", DigitSets.groupByDigitSum(DigitSets.tripleTriples));
        // Callers get a view that throws on any change.
        BET_PATTERNS = Collections.unmodifiableMap(m);
    }
}
