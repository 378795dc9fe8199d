package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BidUtils {

    /**
     * Appended to every bid id so two bids made in the same millisecond still get different ids.
     */
    public static final AtomicInteger idCounter;

    static {
        idCounter = new AtomicInteger();
    }

    /**
     * Example: ("Main", "jodi_digit", "45") gives "Main|jodi_digit|45".
     */
    public static String makeKey(String bidname, String type, String number) {
        return bidname + "|" + type + "|" + number;
    }

    /**
     * Broader than Character.isWhitespace: it also counts NBSP, the BOM and every control
     * character up to 32 as blank.
     */
    public static boolean isBlankChar(char c) {
        return c <= 32                       // ASCII space, \t, \n, \r, …
                || c == 0xA0                   // NBSP
                || c == 0xFEFF                 // ZERO WIDTH NO-BREAK SPACE / BOM
                || c == 0x2028                 // LINE SEPARATOR
                || c == 0x2029                 // PARAGRAPH SEPARATOR
                || Character.getType(c) == Character.SPACE_SEPARATOR;  // Zs (covers remaining Unicode spaces)
    }

    /**
     * A null or empty other returns base unchanged. ("12", "345") gives "12|345".
     */
    public static String joinNonEmpty(String base, String other) {
        return (other == null || other.isEmpty()) ? base : base + "|" + other;
    }

    /** Builds a bid; the id is "b" + base-36 epoch millis + base-36 counter. Jodi and full sangam bids are always "open". */
    public static BetEntry newBet(String type, String number, String secondNumber, String action, long amount) {
        // An empty second number becomes null, so the joined key gets no trailing "|".
        String second = secondNumber == null || secondNumber.isEmpty() ? null : secondNumber;
        return new BetEntry("b" + Long.toString(System.currentTimeMillis(), 36) + Integer.toString(idCounter.getAndIncrement(), 36),
                type, "jodi_digit".equals(type) || "full_sangam".equals(type) ? "open" : action, amount, number, second,
                joinNonEmpty(number, second));
    }

    /**
     * Range-checks the entered points against min and max.
     *
     * @return a result carrying an error message and 0, or no message and the
     *         parsed value. Null or all-blank input gives "Enter points".
     */
    public static PriceResult validatePoints(long min, long max, String pointsInput) {
        boolean anyNonWs = false;
        if (pointsInput != null) {
            for (int i = 0; i < pointsInput.length(); i++) {
                if (!isBlankChar(pointsInput.charAt(i))) { anyNonWs = true; break; }
            }
        }
        if (!anyNonWs) return new PriceResult("Enter points", 0L);
        // Text after the digits is ignored, so "12abc" validates as 12.
        long v = parsePoints(pointsInput);
        // Non-blank input with no digits, such as "abc" or "-", ends up here.
        if (v == Long.MIN_VALUE) return new PriceResult("Enter points", 0L);
        if (v < min) return new PriceResult("Minimum " + min + " points per bid", 0L);
        if (v > max) return new PriceResult("Maximum " + max + " points per bid", 0L);
        return new PriceResult(null, v);
    }

    /**
     * Adds "s" for every count except 1, so 0 gives "0 bids".
     */
    public static String pluralize(String base, long n) {
        return n + " " + (n == 1 ? base : base + "s");
    }

    public static long parsePoints(String s) {
        // Skips leading blank characters, reads an optional sign and the leading
        // digits. Saturates at Long.MAX_VALUE; returns Long.MIN_VALUE when there
        // is no digit.
        if (s == null) return Long.MIN_VALUE;
        int len = s.length(), i = 0, end;
        while (i < len && isBlankChar(s.charAt(i))) i++;
        boolean neg = false;
        if (i < len && (s.charAt(i) == '+' || s.charAt(i) == '-')) { neg = s.charAt(i) == '-'; i++; }
        long v = 0;
        for (end = i; end < len; end++) {
            char c = s.charAt(end);
            if (c < '0' || c > '9') break;
            int d = c - '0';
            // Checks before multiplying, so v * 10 + d never overflows. Longer digit runs stay at
            // Long.MAX_VALUE.
            v = (v > (Long.MAX_VALUE - d) / 10 ? Long.MAX_VALUE : v * 10 + d); // saturate
        }
        if (end == i) return Long.MIN_VALUE;               // no digits
        // A saturated negative value becomes -Long.MAX_VALUE, which stays distinct from the
        // Long.MIN_VALUE no-digit result.
        return neg ? -v : v;
    }

    /**
     * Places the bid into one of four slots by type. Single digits go to slot one (open) or two
     * (close), pannas to three or four. Unknown types give EMPTY.
     */
    public static PanelDigits toBidSlots(BetEntry b) {
        boolean isClose = "close".equals(b.action);
        switch (b.type) {
            case "single_digit": return isClose ? new PanelDigits(null, b.number, null, null)
                    : new PanelDigits(b.number, null, null, null);
            // Jodi splits its first two characters into slots one and two. A shorter number leaves
            // those slots null.
            case "jodi_digit":   return new PanelDigits(
                    b.number != null && b.number.length() > 0 ? b.number.substring(0, 1) : null,
                    b.number != null && 1 < b.number.length() ? b.number.substring(1, 2) : null,
                    null, null);
            case "single_panna":
            case "double_panna":
            case "triple_panna": return isClose ? new PanelDigits(null, null, null, b.number)
                    : new PanelDigits(null, null, b.number, null);
            // Open: number goes to slot one and secondNumber to slot four. Close: secondNumber
            // goes to slot two and number to slot three.
            case "half_sangam":  return isClose ? new PanelDigits(null, b.secondNumber, b.number, null)
                    : new PanelDigits(b.number, null, null, b.secondNumber);
            case "full_sangam":  return new PanelDigits(null, null, b.number, b.secondNumber);
            default:             return PanelDigits.EMPTY;
        }
    }

}
