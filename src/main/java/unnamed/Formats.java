package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.belnonix.R;

import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/** Text and number formatting, the backend request body, and small checks shared by the app. */
public abstract class Formats {

    /** Game type slug to its icon; unknown slugs have none (0). */
    public static final Map<String, Integer> TYPE_ICONS = new HashMap<>();

    /** Java primitive and platform class names to their Kotlin names. */
    public static final Map<String, String> KOTLIN_NAMES = new HashMap<>();

    static {
        String[] slugs = {"single_digit", "left_digit", "right_digit", "digit_based_jodi", "group_jodi",
            "jodi_digit", "two_digit_panel", "single_panna", "double_panna", "triple_panna", "half_sangam",
            "full_sangam", "sp_dp_tp", "odd_even", "panel_group", "choice_panna", "sp_motor", "dp_motor",
            "red_bracket"};
        int[] icons = {R.drawable.ic_bt_single_digit, R.drawable.ic_bt_left_digit, R.drawable.ic_bt_right_digit,
            R.drawable.ic_bt_digit_based_jodi, R.drawable.ic_bt_group_jodi, R.drawable.ic_bt_jodi,
            R.drawable.ic_bt_two_digit_panel, R.drawable.ic_bt_single_panna, R.drawable.ic_bt_double_panna,
            R.drawable.ic_bt_triple_panna, R.drawable.ic_bt_half_sangam, R.drawable.ic_bt_full_sangam,
            R.drawable.ic_bt_sp_dp_tp, R.drawable.ic_bt_odd_even, R.drawable.ic_bt_panel_group,
            R.drawable.ic_bt_choice_panna, R.drawable.ic_bt_sp_motor, R.drawable.ic_bt_dp_motor,
            R.drawable.ic_bt_red_bracket};
        for (int i = 0; i < slugs.length; i++) {
            TYPE_ICONS.put(slugs[i], icons[i]);
        }
        String[] java = {"boolean", "char", "byte", "short", "int", "long", "float", "double",
            "java.lang.Boolean", "java.lang.Character", "java.lang.Byte", "java.lang.Short", "java.lang.Integer",
            "java.lang.Long", "java.lang.Float", "java.lang.Double", "java.lang.Object", "java.lang.String",
            "java.lang.CharSequence", "java.lang.Throwable", "java.lang.Cloneable", "java.lang.Number",
            "java.lang.Comparable", "java.lang.Enum", "java.lang.annotation.Annotation", "java.lang.Iterable",
            "java.util.Iterator", "java.util.Collection", "java.util.List", "java.util.Set", "java.util.ListIterator",
            "java.util.Map", "java.util.Map$Entry"};
        String[] kotlin = {"Boolean", "Char", "Byte", "Short", "Int", "Long", "Float", "Double",
            "Boolean", "Char", "Byte", "Short", "Int", "Long", "Float", "Double", "Any", "String", "CharSequence",
            "Throwable", "Cloneable", "Number", "Comparable", "Enum", "Annotation", "collections.Iterable",
            "collections.Iterator", "collections.Collection", "collections.List", "collections.Set",
            "collections.ListIterator", "collections.Map", "collections.Map.Entry"};
        for (int i = 0; i < java.length; i++) {
            KOTLIN_NAMES.put(java[i], "kotlin." + kotlin[i]);
        }
    }

    /**
     * The form body that ApiClient posts: the method string, the token when there is one, and the
     * JSON body, each form-urlencoded.
     */
    public static String buildRequest(String method, String token, JSONObject body) {
        StringBuilder form = new StringBuilder("method=").append(encode(method));
        if (token != null) {
            form.append("&token=").append(encode(token));
        }
        return form.append("&data=").append(encode(body.toString())).toString();
    }

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whole amounts without decimals, others with up to two, grouped by thousands: 1,250 or 99.5. */
    public static String formatAmount(double amount) {
        return new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
    }

    public static String format(double amount) {
        return formatAmount(amount);
    }

    /** Like formatAmount, without grouping: 1250 or 9.5. */
    public static String formatNumber(double value) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /** Digits of the typed amount as whole rupees; no digits give 0. */
    public static long parseAmount(String text) {
        String digits = text == null ? "" : text.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }

    /** "Min ₹100 · Max ₹10,000"; an unknown (NaN) side is left out, both unknown give "". */
    public static String formatLimits(double min, double max) {
        boolean hasMin = !Double.isNaN(min);
        boolean hasMax = !Double.isNaN(max);
        if (hasMin && hasMax) {
            return "Min ₹" + formatAmount(min) + " · Max ₹" + formatAmount(max);
        }
        if (hasMin) {
            return "Min ₹" + formatAmount(min);
        }
        return hasMax ? "Max ₹" + formatAmount(max) : "";
    }

    /** The trimmed name with each word capitalised; blank gives "". */
    public static String formatName(String name) {
        if (name == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (String word : name.trim().split("\\s+")) {
            if (word.isEmpty()) {
                continue;
            }
            if (out.length() > 0) {
                out.append(' ');
            }
            out.append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1));
        }
        return out.toString();
    }

    /** Up to two initials of the name, upper case: "Ravi Kumar" gives "RK"; blank gives "". */
    public static String initials(String name) {
        StringBuilder out = new StringBuilder();
        if (name != null) {
            for (String word : name.trim().split("\\s+")) {
                if (!word.isEmpty() && out.length() < 2) {
                    out.append(Character.toUpperCase(word.charAt(0)));
                }
            }
        }
        return out.toString();
    }

    public static int iconFor(String slug) {
        Integer icon = slug == null ? null : TYPE_ICONS.get(slug);
        return icon == null ? 0 : icon;
    }

    public static int glyphFor(String slug) {
        return iconFor(slug);
    }

    public static List singlePart(String label, String value) {
        ArrayList parts = new ArrayList(1);
        parts.add(new LabelValue(label, value));
        return parts;
    }

    public static List twoParts(String label, String value, String label2, String value2) {
        List parts = singlePart(label, value);
        parts.add(new LabelValue(label2, value2));
        return parts;
    }

    /** The Kotlin name of a Java class name ("int" gives "kotlin.Int"), or null. */
    public static String kotlinName(String javaName) {
        return KOTLIN_NAMES.get(javaName);
    }

    /** The simple Kotlin name ("int" gives "Int", "java.util.List" gives "List"), or null. */
    public static String shortName(String javaName) {
        String name = KOTLIN_NAMES.get(javaName);
        return name == null ? null : name.substring(name.lastIndexOf('.') + 1);
    }

    /** Binary search of hash in the first size sorted hashes: its index, or -(insertion point) - 1. */
    public static int binarySearch(int size, int hash, int[] hashes) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int value = hashes[mid];
            if (value < hash) {
                low = mid + 1;
            } else if (value > hash) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return -(low + 1);
    }

    /** A coroutine's final state as its callers read it; states are stored unboxed here. */
    public static Object unwrapResult(Object state) {
        return state;
    }

    public static String getSystemProperty(String key) {
        return (String) SystemPropertyGetter.INSTANCE.apply(key);
    }

    /** Maps the file behind uri read-only, or null when it can't be opened. */
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r", null)) {
            if (descriptor == null) {
                return null;
            }
            try (FileInputStream input = new FileInputStream(descriptor.getFileDescriptor())) {
                FileChannel channel = input.getChannel();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** A frozen parent takes no more children. */
    public static void checkNotFrozen(boolean frozen) {
        if (frozen) {
            throw new IllegalStateException("Already frozen");
        }
    }

    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    public static void checkPositionIndexes(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }
}
