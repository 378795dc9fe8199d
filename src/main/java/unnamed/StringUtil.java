package unnamed;

/** Checks on the mobile number and code a reset screen is opened with. */
public final class StringUtil {
    private StringUtil() {
    }

    /** A valid mobile number together with a non-blank code (the token the OTP check returned). */
    public static boolean matchesPair(String mobile, String code) {
        return ViewUtils.isValid(mobile) && ViewUtils.hasText(code);
    }
}
