/*
 * Function object that creates a SemaphoreSegment from an id and the previous segment. It is
 * described to its base class by the name and JVM signature of createSegment on SemaphoreSegments.
 */
package unnamed;

public final class SegmentFactory extends gw implements Folder {
   public static final SegmentFactory CREATE_SEGMENT = new SegmentFactory(2, SemaphoreSegments.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

   public SegmentFactory(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object id, Object previous) {
      // The id arrives boxed as a Number and is narrowed to long. The new segment is linked to the
      // given previous segment.
      long segmentId = ((Number)id).longValue();
      SemaphoreSegment prev = (SemaphoreSegment)previous;
      int unused = SemaphoreSegments.a;
      return new SemaphoreSegment(segmentId, prev, 0);
   }
}
