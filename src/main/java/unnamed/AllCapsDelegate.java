package unnamed;

import android.text.TextUtils;

/**
 * Base of the text-view helper delegates, and the argument checks and bid-amount helpers the
 * screens share.
 */
public abstract class AllCapsDelegate {
    /** The stakes the rates screen offers to try: one per preset chip. */
    public static final int[] PRESET_AMOUNTS = {10, 50, 100, 500};

    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    /**
     * The class a resolver stands for, with primitives boxed, so int and Integer give one key.
     */
    public static Class keyOf(ClassNameResolver resolver) {
        Class type = resolver.type;
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == char.class) return Character.class;
        if (type == byte.class) return Byte.class;
        if (type == short.class) return Short.class;
        return Void.class;
    }

    /**
     * An amount as the backend sends it ("95", "9.5", "₹1,000"), or NaN when there is no number.
     */
    public static double parseAmount(String text) {
        if (text == null) {
            return Double.NaN;
        }
        String cleaned = text.replace("₹", "").replace(",", "").trim();
        if (cleaned.isEmpty()) {
            return Double.NaN;
        }
        try {
            return Double.parseDouble(cleaned);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /**
     * The bid screen's header line: market name, game and the market's hours, joined by " · ".
     * Empty parts are left out; without a market only the game is named.
     */
    public static String describe(BidResult market, String game) {
        StringBuilder builder = new StringBuilder();
        if (market != null && !TextUtils.isEmpty(market.name)) {
            builder.append(market.name.trim());
        }
        if (!TextUtils.isEmpty(game)) {
            if (builder.length() > 0) builder.append(" · ");
            builder.append(game.trim());
        }
        if (market != null) {
            String open = market.openTime == null ? "" : market.openTime.trim();
            String close = market.closeTime == null ? "" : market.closeTime.trim();
            String hours = !open.isEmpty() && !close.isEmpty() ? open + " – " + close : open + close;
            if (!hours.isEmpty()) {
                if (builder.length() > 0) builder.append(" · ");
                builder.append(hours);
            }
        }
        return builder.toString();
    }
}
