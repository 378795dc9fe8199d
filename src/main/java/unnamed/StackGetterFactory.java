/*
 * Picks one CallerStackGetter at class load by trying the named implementations in array order
 * through reflection.
 */
package unnamed;

public abstract class StackGetterFactory {
   public static final String[] STACK_GETTER_CLASSES = new String[]{"com.google.common.flogger.util.StackWalkerStackGetter", "com.google.common.flogger.util.JavaLangAccessStackGetter"};
   public static final CallerStackGetter STACK_GETTER;

   // Uses the first getter class that can be loaded, else the default one
   static {
      int index = 0;

      while(true) {
         CallerStackGetter getter;
         // The bound 2 is the array length; once both names fail, the plain CallerStackGetter is
         // used.
         if(index < 2) {
            String className = STACK_GETTER_CLASSES[index];
            getter = null;

            try {
               // Any Throwable, such as a missing class or a failed cast, leaves getter null and
               // moves on to the next name.
               getter = (CallerStackGetter)Class.forName(className).asSubclass(CallerStackGetter.class).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            } catch (Throwable ignored) {
            }

            if(getter == null) {
               ++index;
               continue;
            }
         } else {
            getter = new CallerStackGetter();
         }

         STACK_GETTER = getter;
         break;
      }
   }
}
