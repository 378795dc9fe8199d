/*
 * Holds a pattern that matches a whole string made of "A" plus exactly 38 word characters or
 * hyphens; the constructor ignores its argument.
 */
package unnamed;

import java.util.regex.Pattern;

public final class TokenValidator {
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public static TokenValidator instance;

    public TokenValidator(BackoffPolicy unused) {
    }
}
