/*
 * Linked chain of extras maps in which hasExtra and toString walk from a node up through its
 * parents. freeze may succeed once per node; a second call goes to throwIllegalState. Freezing a
 * node whose map is empty returns its parent, so empty layers drop out of the chain.
 */
package unnamed;

public abstract class SpanExtras {
   public static final ExtrasKey EXTRAS_KEY = new ExtrasKey();
   public boolean frozen = false;
   public final SpanExtras parent;
   public final CallbackMap extras;

   public SpanExtras(SpanExtras parent, CallbackMap extras) {
      if (parent != null) {
         // The constructor passes the parent's frozen flag to a check before linking to it.
         Formats.checkNotFrozen(parent.frozen);
      }

      this.parent = parent;
      this.extras = extras;
   }

   public final SpanExtras freeze() {
      if (!this.frozen) {
         this.frozen = true;
         SpanExtras parent = this.parent;
         // Example: a child with no extras over parent P freezes and returns P. A child with
         // extras, or a root, returns itself.
         if (parent != null && this.extras.isEmpty()) {
            return parent;
         } else {
            return this;
         }
      } else {
         CallbackDispatcher.throwIllegalState("Already frozen");
         return null;
      }
   }

   public final boolean hasExtra() {
      // Looks for EXTRAS_KEY in this map first and then recurses into the parent, so the key
      // anywhere up the chain counts.
      if (!this.extras.containsKey(EXTRAS_KEY)) {
         SpanExtras parent = this.parent;
         if (parent == null || !parent.hasExtra()) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("SpanExtras<");

      // Entries are printed from this node outward to the root, each as [item] followed by a
      // comma, so the trailing comma stays before the closing >.
      for(SpanExtras current = this; current != null; current = current.parent) {
         for(int i = 0; i < current.extras.size; ++i) {
            builder.append('[');
            builder.append(current.extras.itemAt(i));
            builder.append("], ");
         }
      }

      builder.append('>');
      String result = builder.toString();
      return result;
   }
}
