/*
 * Reads a system property by name through a reflective Method, invoked statically with the name
 * and a null second argument. Empty results, null results and failures (which are logged) all come
 * back as an empty string. A non-String argument fails the cast before the try block is reached.
 */
package unnamed;

import android.util.Log;

import java.util.function.Function;

public final class SystemPropertyGetter implements Function {
    public static final SystemPropertyGetter INSTANCE = new SystemPropertyGetter();

    @Override
    public final Object apply(Object obj) {
        Object[] args = {(String) obj, null};
        String value = null;
        try {
            String result = (String) SystemPropertyMethod.getMethod.invoke(null, args);
            if (!"".equals(result)) {
                value = result;
            }
        } catch (Exception e) {
            Log.e("SystemProperties", "get error", e);
        }
        if (value != null) {
            return value;
        }
        return "";
    }
}
