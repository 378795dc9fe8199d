// Library-internal members moved out of AnalyticsUtil: no job reaches them and they need classes that are not in the project; kept out of the build (README).
package unnamed;

final class AnalyticsUtilInternals {
// The members keep their first-commit form, so they sit in a nested class named AnalyticsUtil.
static abstract class AnalyticsUtil {
	// From AnalyticsUtil line 200: getUninterruptibly.
   /**
    * The future must already be done, otherwise this throws IllegalStateException. An interrupt
    * during get is remembered and get retried. The interrupt flag is restored on both return and
    * throw.
    */
   public static Object getUninterruptibly(Future future) {
      try {
         if (future.isDone()) {
            boolean interrupted = false;
            while(true) {
               Object value;
               try {
                  value = future.get();
               } catch (InterruptedException e) {
                  interrupted = true;
                  continue;
               } catch (Throwable e) {
                  if (interrupted) {
                     Thread.currentThread().interrupt();
                  }

                  throw e;
               }
               if (interrupted) {
                  Thread.currentThread().interrupt();
               }

               return value;
            }
         }

         String message = AppConfig.format("Future was expected to be done: %s", new Object[]{future});
         CallbackDispatcher.throwIllegalState(message);
         return null;
      } catch (Throwable thrown) {
         // Checked exceptions from get, such as ExecutionException, leave undeclared and
         // unwrapped.
         throw rethrowUnchecked(thrown);
      }
   }

	// From AnalyticsUtil line 265: isWatchOrCn.
   /**
    * Feature lookups are cached in statics for the process. An unsynchronized race only repeats a
    * lookup. True only with cn.google, and on TV only from API 30.
    */
   public static boolean isWatchOrCn(Context context) {
      PackageManager packageManager = context.getPackageManager();
      if (watchFeatureCache == null) {
         watchFeatureCache = packageManager.hasSystemFeature("android.hardware.type.watch");
      }

      Boolean cnFeature = cnFeatureCache;
      if (cnFeature == null) {
         cnFeature = context.getPackageManager().hasSystemFeature("cn.google");
         cnFeatureCache = cnFeature;
      }

      if (cnFeature) {
         if (!AppConfig.isTv()) {
            return true;
         } else {
            return Build.VERSION.SDK_INT >= 30;
         }
      } else {
         return false;
      }
   }
}
}
