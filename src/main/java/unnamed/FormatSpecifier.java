/*
 * A format part that passes its argument, conversion and flags on to a visitor, which does the
 * actual formatting. At class load a read-only cache is built that holds, for each Conversion, an
 * array of ten specifiers without flags.
 */
package unnamed;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public final class FormatSpecifier extends FormatPart {
   public static final Map formatCache;
   public final Conversion conversion;

   static {
      EnumMap map = new EnumMap(Conversion.class);
      Conversion[] conversions = Conversion.values();
      int count = conversions.length;

      for(int c = 0; c < count; ++c) {
         Conversion conversion = conversions[c];
         FormatSpecifier[] specifiers = new FormatSpecifier[10];

         // Slot i of each array holds the specifier for argument index i, so the cache covers only
         // indices 0 to 9.
         for(int index = 0; index < 10; ++index) {
            specifiers[index] = new FormatSpecifier(index, conversion, FormatFlags.NONE);
         }

         map.put(conversion, specifiers);
      }

      formatCache = Collections.unmodifiableMap(map);
   }

   public FormatSpecifier(int index, Conversion conversion, FormatFlags flags) {
      super(flags, index);
      AnalyticsUtil.checkNotNull(conversion, "format char");
      this.conversion = conversion;
      if (!flags.isEmpty()) {
         int code = conversion.code;
         if (flags.isUpperCase()) {
            // clearing bit 5 upper-cases an ASCII conversion letter
            code &= 0xffdf;
         }

         StringBuilder builder = new StringBuilder("%");
         flags.appendTo(builder);
         builder.append((char)code);
      }

   }

   @Override
   public final void apply(FormatterVisitor visitor, Object argument) {
      FormatFlags flags = (FormatFlags)this.flags;
      // The argument is passed on unchanged, together with this specifier's conversion and flags.
      visitor.formatArgument(argument, this.conversion, flags);
   }
}
