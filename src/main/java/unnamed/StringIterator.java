/*
 * Iterates over a JsString in one of two ways. Kind 0 yields each position as a decimal string,
 * and any other kind yields each one-character substring. Both stop at the string's current
 * length.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class StringIterator implements Iterator {

    public final byte kind;
    public final JsString text;
    public int position;

    public StringIterator(final JsString t, final byte b) {
        super();
        kind = b;
        text = t;
        position = 0;
    }

    public boolean hasNext() {
        boolean result = false;
        switch (kind) {
            case 0: {
                // The length is read again on each call and position only grows in next, so the
                // iteration ends once position reaches the length.
                if (position < text.value.length()) {
                    result = true;
                }
                return result;
            }
            default: {
                if (position < text.value.length()) {
                    result = true;
                }
                return result;
            }
        }
    }

    public Object next() {
        switch (kind) {
            case 0: {
                if (position >= text.value.length()) {
                    throw new NoSuchElementException();
                }
                final int p = position;
                ++position;
                // For "ab", kind 0 yields "0" and then "1".
                final JsString r2 = new JsString(String.valueOf(p));
                return r2;
            }
            default: {
                if (position >= text.value.length()) {
                    throw new NoSuchElementException();
                }
                final String value = text.value;
                final int p2 = position;
                ++position;
                // charAt works on UTF-16 units, so a surrogate pair comes out as two separate
                // one-unit strings.
                final String substring = String.valueOf(value.charAt(p2));
                return new JsString(substring);
            }
        }
    }
}
