package unnamed;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Input filter that drops the characters a field does not take. The factory's scope names the
 * field: 13 a name (letters, spaces, dots), 14 and 18 a number (digits), 15 an IFSC code (letters
 * and digits, upper-cased), 16 an address (letters, digits, spaces and , . - / # ( ) &amp; ').
 */
public final class ByteLimitFilter implements InputFilter {
    public final ByteBoundFactory factory;

    public ByteLimitFilter(ByteBoundFactory factory) {
        this.factory = factory;
    }

    public boolean accepts(char c) {
        switch (factory.scope) {
            case 13:
                return Character.isLetter(c) || c == ' ' || c == '.';
            case 14:
            case 18:
                return c >= '0' && c <= '9';
            case 15:
                return (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
            case 16:
                return Character.isLetterOrDigit(c) || " ,.-/#()&'".indexOf(c) >= 0;
            default:
                return true;
        }
    }

    /**
     * Returns null to keep the input as typed, or the text with the refused characters taken out.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean changed = false;
        SpannableStringBuilder kept = new SpannableStringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (!accepts(c)) {
                changed = true;
                continue;
            }
            if (factory.scope == 15 && c >= 'a' && c <= 'z') {
                c = Character.toUpperCase(c);
                changed = true;
            }
            kept.append(c);
        }
        return changed ? kept : null;
    }
}
