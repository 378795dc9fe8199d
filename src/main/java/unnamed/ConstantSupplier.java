/*
 * Supplier that always returns the one value given at construction; equality and hash follow that
 * value, and nulls are handled.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public final class ConstantSupplier implements ValueSupplier, Serializable {

   public final Object value;
   public ConstantSupplier(Object value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof ConstantSupplier) {
         ConstantSupplier otherSupplier = (ConstantSupplier)other;
         return AnalyticsUtil.equalsNullable(this.value, otherSupplier.value);
      } else {
         return false;
      }
   }

   @Override
   public final Object get() {
      return this.value;
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(new Object[]{this.value});
   }

   @Override
   public final String toString() {
      String obj = String.valueOf(this.value);
      int len = obj.length();
      // len + 22 is the exact length of the result; a value "abc" prints as
      // Suppliers.ofInstance(abc).
      return StringConcat.concat(len + 22, "Suppliers.ofInstance(", obj, ")");
   }
}
