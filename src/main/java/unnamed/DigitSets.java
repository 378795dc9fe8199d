/*
 * Builds fixed, unmodifiable lists of digit strings once, at class load, and provides static
 * helpers that check, classify, order and group such strings. The three-digit lists,
 * isNonDecreasingTriple and sortDigits all use the ordering that digitValue defines, in which 0
 * ranks above 9. pannaType classifies a string by how many distinct characters it has, and
 * groupByDigitSum splits a list into ten buckets by the last digit of each string's digit sum.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DigitSets {

    public static final List singleDigits;
    public static final List twoDigitStrings;
    public static final List pairTriples;
    public static final List mixedTriples;
    public static final List tripleTriples;
    public static final List sortedTriples;
    public static final List allTriples;
    public static final List fixedPairs;

    static {
        // single-digit strings "0".."9"
        ArrayList singles = new ArrayList(10);
        for (int i = 0; i < 10; i++) {
            singles.add(String.valueOf(i));
        }
        singleDigits = Collections.unmodifiableList(singles);

        // two-digit strings "00".."99"
        ArrayList twoDigits = new ArrayList(100);
        for (int i = 0; i < 100; i++) {
            char[] chars = new char[2];
            // Adding 48, the code of '0', turns a digit 0..9 into its character, so i=47 gives
            // "47".
            chars[0] = (char) (i / 10 + 48);
            chars[1] = (char) (i % 10 + 48);
            twoDigits.add(new String(chars));
        }
        twoDigitStrings = Collections.unmodifiableList(twoDigits);

        // three-digit strings with non-decreasing digits (0 ranks after 9), split into:
        //   all digits different
        //   exactly two equal digits
        //   all three digits equal
        ArrayList pairs = new ArrayList(120);
        ArrayList distinct = new ArrayList(90);
        ArrayList triples = new ArrayList(10);

        for (int i = 0; i < 1000; i++) {
            int d1 = i / 100;       // hundreds (0..9)
            int d2 = (i / 10) % 10; // tens    (0..9)
            int d3 = i % 10;        // ones    (0..9)

            // Zero is ranked as 10 so it sorts after 9: i=120 gives c=10, and 1<=2<=10 keeps
            // "120", while i=12 ("012") gives a=10>b=1 and is skipped.
            int a = (d1 == 0) ? 10 : d1;
            int b = (d2 == 0) ? 10 : d2;
            int c = (d3 == 0) ? 10 : d3;

            // Only one ordering of each multiset of three digits passes, so 220 strings survive:
            // 10 with all digits equal, 120 with all different, 90 with exactly two equal.
            if (a <= b && b <= c) {
                String tc = new String(new char[]{(char) (d1 + 48), (char) (d2 + 48), (char) (d3 + 48)});

                if (d1 == d2 && d2 == d3) {
                    triples.add(tc);
                } else if (d1 != d2 && d2 != d3 && d1 != d3) {
                    // This list, exposed as pairTriples, receives the strings whose three digits
                    // all differ.
                    pairs.add(tc);
                } else {
                    // This list, exposed as mixedTriples, receives the strings with exactly two
                    // equal digits, such as "100".
                    distinct.add(tc);
                }
            }
        }

        // Keeps generation order: all-different first, then two-equal, then all-equal.
        ArrayList allMerged = new ArrayList(220);
        allMerged.addAll(pairs);
        allMerged.addAll(distinct);
        allMerged.addAll(triples);

        ArrayList sorted = new ArrayList(allMerged);
        // Natural String order ranks '0' lowest, so sortedTriples starts with "000", unlike the
        // digitValue ordering.
        Collections.sort(sorted);

        pairTriples = Collections.unmodifiableList(pairs);
        mixedTriples = Collections.unmodifiableList(distinct);
        tripleTriples = Collections.unmodifiableList(triples);
        sortedTriples = Collections.unmodifiableList(sorted);
        allTriples = Collections.unmodifiableList(allMerged);

        // fixed two-digit pairs
        String[] defaults = {"00", "11", "22", "33", "44", "55", "66", "77", "88", "99",
                "05", "16", "27", "38", "49", "50", "61", "72", "83", "94"};
        ArrayList fixed = new ArrayList(20);
        Collections.addAll(fixed, defaults);
        fixedPairs = Collections.unmodifiableList(fixed);
    }

    /**
     * Counts each character only at its first occurrence by rescanning earlier positions; "112"
     * gives 2, an empty string 0, and null throws NullPointerException.
     */
    public static int countDistinctChars(String value) {
        int count = 0;
        for (int i = 0; i < value.length(); i++) {
            boolean isDuplicate = false;
            for (int j = 0; j < i; j++) {
                if (value.charAt(j) == value.charAt(i)) {
                    isDuplicate = true;
                    break;
                }
            }
            if (!isDuplicate) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns ten unmodifiable lists indexed by digit sum modulo 10, each keeping input order;
     * "389" sums to 20 and lands in bucket 0. Values should hold only digit characters, since each
     * one is converted by subtracting '0'. An empty input yields ten empty lists.
     */
    public static List groupByDigitSum(List values) {
        ArrayList buckets = new ArrayList(10);
        for (int i = 0; i < 10; i++) {
            buckets.add(new ArrayList());
        }
        int size = values.size();
        for (int i = 0; i < size; i++) {
            String s = (String) values.get(i);
            int digitSum = 0;
            for (int j = 0; j < s.length(); j++) {
                char character = s.charAt(j);
                int digit = character - 48;
                digitSum += digit;
            }
            ArrayList bucket = (ArrayList) buckets.get(digitSum % 10);
            bucket.add(s);
        }
        ArrayList immutable = new ArrayList(10);
        for (int i = 0; i < 10; i++) {
            ArrayList bucket = (ArrayList) buckets.get(i);
            immutable.add(Collections.unmodifiableList(bucket));
        }
        return Collections.unmodifiableList(immutable);
    }

    public static boolean isSingleDigit(String s) {
        if (s == null || s.length() != 1) return false;
        char c = s.charAt(0);
        return isDigitChar(c);
    }

    public static boolean isDigitChar(char c) {
        return c >= 48 && c <= 57;
    }

    /**
     * An empty value with length 0 passes because the loop never runs; a null value throws from
     * length().
     */
    public static boolean isNumericOfLength(int length, String value) {
        if (value.length() != length) return false;
        for (int i = 0; i < length; i++) {
            if (!isDigitChar(value.charAt(i))) return false;
        }
        return true;
    }

    /**
     * Agrees with the three-digit lists: "120" is true, "012" false, and wrong-length or non-digit
     * input false.
     */
    public static boolean isNonDecreasingTriple(String value) {
        if (!isNumericOfLength(3, value)) return false;
        int a = digitValue(value.charAt(0));
        int b = digitValue(value.charAt(1));
        int c = digitValue(value.charAt(2));
        return a <= b && b <= c;
    }

    /**
     * A count of 1 gives "triple_panna", 2 "double_panna" and 3 "single_panna"; any other count,
     * such as 0 for an empty string, gives null. Characters are not checked to be digits.
     */
    public static String pannaType(String value) {
        int unique = countDistinctChars(value);
        String result;
        if (unique == 1) {
            result = "TP";
        } else if (unique == 2) {
            result = "DP";
        } else if (unique == 3) {
            result = "SP";
        } else {
            result = null;
        }
        if (result == null) return null;
        switch (result) {
            case "DP":
                return "double_panna";
            case "SP":
                return "single_panna";
            default:
                return "triple_panna";
        }
    }

    /**
     * Mapping '0' to 10 makes zero the largest digit in every ordering in this class.
     */
    public static int digitValue(char c) {
        if (c == '0') return 10;
        return c - '0';
    }

    /**
     * Stable insertion sort by digitValue; "201" has values 2, 10, 1 and becomes "120".
     */
    public static String sortDigits(String value) {
        int len = value.length();
        int start = 1;
        boolean sorted = true;
        for (int i = 1; i < len; i++) {
            if (digitValue(value.charAt(i - 1)) > digitValue(value.charAt(i))) {
                sorted = false;
                break;
            }
        }
        // Input that is already ordered, including empty or one-character strings, is returned as
        // the same instance.
        if (sorted) return value;
        char[] chars = value.toCharArray();
        for (int i = start; i < len; i++) {
            char key = chars[i];
            int keyVal = digitValue(key);
            int j = i - 1;
            while (j >= 0 && digitValue(chars[j]) > keyVal) {
                chars[j + 1] = chars[j];
                j--;
            }
            chars[j + 1] = key;
        }
        return new String(chars);
    }
}
