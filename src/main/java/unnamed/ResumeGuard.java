/*
 * ExceptionalResult subtype that carries a volatile resumed flag. The flag's field offset is
 * looked up once through Unsafe when the class loads, so the flag can be reached by its offset.
 */
package unnamed;

public final class ResumeGuard extends ExceptionalResult
{
   public static final long RESUMED_OFFSET;

   private volatile int _resumed$volatile;

   static
   {
      try
      {
         RESUMED_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset( ResumeGuard.class.getDeclaredField( "_resumed$volatile" ) );
      } catch ( final Throwable thrown )
      {
         // Any lookup failure is rethrown unchanged, including a checked NoSuchFieldException, so
         // class initialization fails instead of leaving the offset unset.
         throw rethrow( thrown );
      }
   }

   public ResumeGuard( final Throwable cause, final boolean handled )
   {
      super( cause, handled );
   }

   // Rethrows any throwable without having to declare it.
   private static <T extends Throwable> RuntimeException rethrow( final Throwable thrown ) throws T
   {
      throw ( T ) thrown;
   }
}
