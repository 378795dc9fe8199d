/*
 * Checks the panna sets in DigitSets, how a three-digit string is classed by its repeated digits,
 * and grouping by digit sum.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;
import org.junit.Test;

public class DigitSetsTest {

    @Test
    public void pannasSplitByRepeatedDigits() {
        // The counts match three-digit sets taken up to order: 120 with three different digits (10
        // choose 3), 90 with one digit doubled (10 × 9) and 10 with all three equal. So
        // `pairTriples` holds the all-different sets.
        assertEquals(120, DigitSets.pairTriples.size());
        assertEquals(90, DigitSets.mixedTriples.size());
        assertEquals(10, DigitSets.tripleTriples.size());
        assertEquals("single_panna", DigitSets.pannaType("128"));
        assertEquals("double_panna", DigitSets.pannaType("112"));
        assertEquals("triple_panna", DigitSets.pannaType("777"));
        // A string that is not three digits long gets null, not a type.
        assertNull(DigitSets.pannaType("1234"));
        List buckets = DigitSets.groupByDigitSum(DigitSets.pairTriples);
        // "190" sums to 10 and lands in bucket 0, while "128" sums to 11 and lands in bucket 1.
        // That fits buckets indexed by the last digit of the sum.
        assertEquals(true, ((List) buckets.get(0)).contains("190"));
        assertEquals(true, ((List) buckets.get(1)).contains("128"));
    }
}
