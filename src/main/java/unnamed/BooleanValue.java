/*
 * Immutable boolean in a script value model. It converts to the string "true" or "false" and to
 * the number 1.0 or 0.0, copies to an equal value, and supports only a toString method call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class BooleanValue implements JsValue {
   public final boolean value;

   public BooleanValue(Boolean value) {
      super();
      // A null Boolean is stored as false.
      this.value = value == null ? false : value;
   }

   @Override
   public final Boolean asBoolean() {
      return this.value;
   }

   @Override
   public final String asString() {
      return Boolean.toString(this.value);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BooleanValue)) {
         return false;
      } else {
         BooleanValue that = (BooleanValue)other;
         return this.value == that.value;
      }
   }

   @Override
   public final Double asNumber() {
      // True gives 1.0 and false gives 0.0.
      return true != this.value ? 0.0D : 1.0D;
   }

   @Override
   public final Iterator iterator() {
      return null;
   }

   @Override
   public final int hashCode() {
      return Boolean.valueOf(this.value).hashCode();
   }

   @Override
   public final JsValue callMethod(String name, TaskResult scope, ArrayList args) {
      if ("toString".equals(name)) {
         return new JsString(Boolean.toString(this.value));
      } else {
         // For example, calling "foo" on true throws "true.foo is not a function."
         throw new IllegalArgumentException(Boolean.toString(this.value) + "." + name + " is not a function.");
      }
   }

   @Override
   public final JsValue copy() {
      return new BooleanValue(this.value);
   }

   @Override
   public final String toString() {
      return String.valueOf(this.value);
   }
}
