package unnamed;

/**
 * String joins, and the maps from the 1-based kind numbers the screens use (error type, banner
 * role, form field type, game code, tab, step) to the case numbers of their switches.
 */
public final class Strings {
    private static final String[] CODE_NAMES = {"OFFLINE", "SERVER", "RATE_LIMITED", "AUTH", "SECURITY", "DEVICE",
            "MAINTENANCE", "UNKNOWN", "BLOCKED", "UNVERIFIED"};
    private static final String[] FIELD_TYPES = {"TEXT", "SINGLE_CHOICE", "MULTI_CHOICE", "TICK"};

    private Strings() {
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String appendAndBuild(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    /** "12" and "345" give "12|345"; a null or empty second part is left out. */
    public static String joinNonEmpty(String base, String other) {
        return BidUtils.joinNonEmpty(base, other);
    }

    /** The multiplier mark before the value: ("×", "9.5") gives "×9.5". */
    public static String joinWith(String mark, String value) {
        return mark + value;
    }

    public static String prefixed(String prefix, String value) {
        return prefix + value;
    }

    /** Error type 1..10 (offline, server, rate limit, auth, security, device, maintenance, unknown, blocked, unverified) to 0..9. */
    public static int errorKind(int type) {
        return type >= 1 && type <= 10 ? type - 1 : -1;
    }

    /** "code=3 (RATE_LIMITED)". */
    public static String describeCode(int code) {
        int kind = errorKind(code);
        return "code=" + code + (kind < 0 ? "" : " (" + CODE_NAMES[kind] + ")");
    }

    /** Banner role 1 error, 2 info, 3 success, 4 warning. */
    public static int kindOf(int role) {
        return role - 1;
    }

    /** Add-funds state 1..7. */
    public static int classifyState(int kind) {
        return kind - 1;
    }

    /** Form field type 1 text, 2 single choice, 3 multi choice, 4 tick. */
    public static int typeOf(int id) {
        return id - 1;
    }

    public static String typeName(int id) {
        return id >= 1 && id <= FIELD_TYPES.length ? FIELD_TYPES[id - 1] : "TYPE" + id;
    }

    /** Game code 1..7 (single digit .. motor). */
    public static int categoryOf(int code) {
        return code - 1;
    }

    /** Withdraw step 1 loading, 2 failed, 3 no methods, 4 form. */
    public static int ordinal(int step) {
        return step - 1;
    }

    /** PIN entry result 1 first stored, 2 mismatch, 3 match. */
    public static int classify(int result) {
        return result - 1;
    }

    /** Tab 1 history, 2 passbook, 3 home, 4 funds, 5 support, to the switch of switchTab. */
    public static int tabKind(int tab) {
        switch (tab) {
            case 1: return 1;
            case 2: return 0;
            case 3: return 3;
            case 5: return 4;
            default: return 2;
        }
    }
}
