/*
 * Formats one date/time conversion from a FormatSpec and a DateTimeSpecifier's conversion
 * character. Date, Calendar and Long values are rendered through String.format with the spec's
 * flags and FormatLocale.locale. Any other value is handed to FormatterState.appendArgument with a
 * bare "%t" pattern.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public final class DateTimeConversion extends ConversionBase {

    public final DateTimeSpecifier conversion;

    public DateTimeConversion(FormatSpec spec, int position, DateTimeSpecifier conversion) {
        super(spec, position);

        this.conversion = conversion;

        StringBuilder sb = new StringBuilder("%");

        spec.appendTo(sb);

        boolean isUpper = spec.isUpperCase();
        char transformChar = !isUpper ? 't' : 'T';

        char conversionChar = conversion.conversionChar;

        sb.append(transformChar).append(conversionChar);
    }

    @Override
    public void format(FormatterState state, Object value) {
        DateTimeSpecifier conversionHolder = conversion;
        char conversionChar = conversionHolder.conversionChar;

        FormatSpec spec = (FormatSpec) this.spec;
        StringBuilder output = (StringBuilder) state.output;

        // For these three types the full pattern is rebuilt on every call. It is "%", then the
        // spec's own text, then 't' or 'T' for upper case, then the conversion character. For
        // example, an upper-case spec with conversion 'Y' ends in "TY".
        if (value instanceof Date || value instanceof Calendar || value instanceof Long) {
            StringBuilder patternBuilder = new StringBuilder("%");

            spec.appendTo(patternBuilder);

            boolean isUpper = spec.isUpperCase();
            char transformChar = !isUpper ? 't' : 'T';

            patternBuilder.append(transformChar);

            String pattern = patternBuilder.append(conversionChar).toString();

            String formatted = String.format(FormatLocale.locale, pattern, value);

            output.append(formatted);
        } else {
            String conversionStr = String.valueOf(conversionChar);
            String patternPart = "%t";

            // Capacity is the length of "%t" plus the one conversion character, so 3. The spec's
            // flags and case are not included in this branch.
            int len = patternPart.length();
            len += conversionStr.length();

            StringBuilder temp = new StringBuilder(len);
            temp.append("%t").append(conversionChar);

            String pattern = temp.toString();
            FormatterState.appendArgument(output, value, pattern);
        }
    }
}
