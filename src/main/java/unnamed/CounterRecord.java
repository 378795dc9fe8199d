/*
 * Message-style record of timing, size and count values plus a list of RecordItem entries, built
 * through ItemList and described to the BaseMessage runtime by dynamicMethod. Each scalar setter
 * stores its value and sets a presence bit that the matching has-method tests, so a field set to
 * zero still counts as present. The items list is copy-on-write: it starts as a shared empty list,
 * and each mutator except clearItems first calls ensureItemsIsMutable to swap in a mutable copy.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class CounterRecord extends BaseMessage {
   private static final CounterRecord DEFAULT_INSTANCE = new CounterRecord();
   /**
    * Presence bits: name 1, startMillis 2, endMillis 4, priority 8, sizeBytes 16, cacheSize 32,
    * count 64.
    */
   private int bitField0;
   private long startMillis;
   private long endMillis;
   private int priority;
   private long sizeBytes;
   private long cacheSize;
   private long count;
   /**
    * This empty list is shared by every new instance, so it is copied before any edit rather than
    * changed in place.
    */
   private IntList items = EmptyLists.EMPTY;
   private String name = "";

   static {
      BaseMessage.registerDefaultInstance(CounterRecord.class, DEFAULT_INSTANCE);
   }

   public static ItemList newBuilder() {
      return (ItemList)DEFAULT_INSTANCE.createBuilder();
   }

   public final long getStartMillis() {
      return this.startMillis;
   }

   public final boolean hasEndMillis() {
      return (this.bitField0 & 4) != 0;
   }

   public final long getEndMillis() {
      return this.endMillis;
   }

   public final boolean hasPriority() {
      return (this.bitField0 & 8) != 0;
   }

   public final int getPriority() {
      return this.priority;
   }

   public final boolean hasCacheSize() {
      return (this.bitField0 & 32) != 0;
   }

   public final long getCacheSize() {
      return this.cacheSize;
   }

   public final boolean hasCount() {
      return (this.bitField0 & 64) != 0;
   }

   public final long getCount() {
      return this.count;
   }

   public final void setItem(int index, RecordItem item) {
      this.ensureItemsIsMutable();
      this.items.set(index, item);
   }

   public final void addItem(RecordItem item) {
      Objects.requireNonNull(item);
      this.ensureItemsIsMutable();
      this.items.add(item);
   }

   public final void addAllItems(Iterable values) {
      this.ensureItemsIsMutable();
      BaseHelper.addAll(values, this.items);
   }

   /**
    * Reassigns the shared empty list instead of clearing, so a list previously returned by
    * getItemsList is not emptied.
    */
   public final void clearItems() {
      this.items = EmptyLists.EMPTY;
   }

   public final void removeItem(int index) {
      this.ensureItemsIsMutable();
      this.items.remove(index);
   }

   public final void setName(String name) {
      Objects.requireNonNull(name);
      this.bitField0 |= 1;
      this.name = name;
   }

   public final void setStartMillis(long startMillis) {
      this.bitField0 |= 2;
      this.startMillis = startMillis;
   }

   public final void setEndMillis(long endMillis) {
      this.bitField0 |= 4;
      this.endMillis = endMillis;
   }

   public final void setSizeBytes(long sizeBytes) {
      this.bitField0 |= 16;
      this.sizeBytes = sizeBytes;
   }

   public final void setCacheSize(long cacheSize) {
      this.bitField0 |= 32;
      this.cacheSize = cacheSize;
   }

   @Override
   public final Object dynamicMethod(int method) {
      // The switch is on method minus 1, so dynamicMethod(3) returns the MessageInfo, 4 a new
      // instance, 5 a builder, 6 the default instance, 7 the parser, and anything else null.
      switch(method - 1) {
      case 2:
         return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", RecordItem.class, "", "", "", "", "", "", ""});
      case 3:
         return new CounterRecord();
      case 4:
         return new ItemList(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         return BaseMessage.parserFor(CounterRecord.class);
      default:
         return null;
      }
   }

   public final void setCount(long count) {
      this.bitField0 |= 64;
      this.count = count;
   }

   public final void ensureItemsIsMutable() {
      IntList temp = this.items;
      // Only an immutable list is copied; once the list is mutable, later edits go straight into
      // it.
      if(!((ImmutableFlag)temp).isMutable) {
         this.items = StringUtils.mutableCopy(temp);
      }

   }

   public final List getItemsList() {
      return this.items;
   }

   public final int getItemsCount() {
      return this.items.size();
   }

   public final RecordItem getItem(int index) {
      return (RecordItem)this.items.get(index);
   }

   public final String getName() {
      return this.name;
   }

   public final boolean hasStartMillis() {
      return (bitField0 & 2) != 0;
   }
}
