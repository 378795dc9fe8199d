/*
 * Searches Throwable's public methods once, when the class initializes, for addSuppressed with
 * exactly one Throwable parameter. The first match is kept in ADD_SUPPRESSED.
 */
package unnamed;

import java.lang.reflect.Method;

// Reflective handle to Throwable.addSuppressed(Throwable), or null when it is not available
public abstract class SuppressedAccess {
    public static final Method ADD_SUPPRESSED;

    static {
        Method[] methods = Throwable.class.getMethods();
        Method found = null;
        for (Method method : methods) {
            if (MenuBuilder.objectsEqual(method.getName(), "addSuppressed")) {
                Class[] parameterTypes = method.getParameterTypes();
                Object parameterType = null;
                // parameterType stays null unless there is exactly one parameter, so overloads
                // with other parameter counts are compared as null.
                if (parameterTypes.length == 1) {
                    parameterType = parameterTypes[0];
                }
                if (MenuBuilder.objectsEqual(parameterType, Throwable.class)) {
                    found = method;
                    break;
                }
            }
        }
        ADD_SUPPRESSED = found;

        int index = 0;
        while (index < methods.length && !MenuBuilder.objectsEqual(methods[index].getName(), "getSuppressed")) {
            index++;
        }
    }
}
