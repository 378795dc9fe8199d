/*
 * Builds four fixed, unmodifiable lists of three-character digit strings once, in the static
 * initializer. Each list loops over digit combinations and keeps those matching its pattern, and
 * formatTriple turns the digits into a string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Lists of three-digit strings built from fixed digit patterns. */
public abstract class DigitTriples {
    public static final List ascendingTriples;
    public static final List pairedTriples;
    public static final List repeatedTriples;
    public static final List nonDecreasingTriples;

    static {
        // Keeps strictly rising nonzero digits such as 123 (84 of them) plus a rising nonzero pair
        // followed by 0 such as 120 (36), 120 in all.
        List<String> modifTriples = new ArrayList<>(120);
        for (int i = 1; i < 10; ++i) {
            for (int j = 1; j < 10; ++j) {
                for (int k = 0; k < 10; ++k) {
                    if (((i != j) && (i != k) && (j != k)) &&
                        ((i < j && j < k) || (k == 0 && i < j))) {
                        modifTriples.add(formatTriple(i, j, k));
                    }
                }
            }
        }
        ascendingTriples = Collections.unmodifiableList(modifTriples);

        // Keeps four disjoint shapes, 112 (first two equal, last higher), 100, 110 and 122 (last
        // two equal and higher than the first): 36 + 9 + 9 + 36 = 90.
        modifTriples = new ArrayList<>(90);
        for (int i = 1; i < 10; ++i) {
            for (int j = 0; j < 10; ++j) {
                for (int k = 0; k < 10; ++k) {
                    if ((i == j && j < k) || (j == 0 && k == 0) ||
                        (i == j && k == 0) || (i < j && j == k)) {
                        modifTriples.add(formatTriple(i, j, k));
                    }
                }
            }
        }
        pairedTriples = Collections.unmodifiableList(modifTriples);

        modifTriples = new ArrayList<>(10);
        for (int i = 0; i < 10; ++i) {
            modifTriples.add(formatTriple(i, i, i));
        }
        repeatedTriples = Collections.unmodifiableList(modifTriples);

        // Keeps nondecreasing nonzero digits such as 113 (165), any digit followed by 00 including
        // 000 (10), and a nondecreasing nonzero pair followed by 0 such as 230 (45), 220 in all.
        modifTriples = new ArrayList<>(220);
        for (int i = 0; i < 10; ++i) {
            for (int j = 0; j < 10; ++j) {
                for (int k = 0; k < 10; ++k) {
                    if ((i > 0 && i <= j && j <= k) || (j == 0 && k == 0) ||
                        (k == 0 && i <= j && i != 0)) {
                        modifTriples.add(formatTriple(i, j, k));
                    }
                }
            }
        }
        nonDecreasingTriples = Collections.unmodifiableList(modifTriples);
    }

    /**
     * Expects digits 0 to 9, since '0' + i gives the matching character only in that range.
     */
    public static String formatTriple(int i, int j, int k) {
        return new String(new char[] {
            (char) ('0' + i),
            (char) ('0' + j),
            (char) ('0' + k)
        });
    }
}
