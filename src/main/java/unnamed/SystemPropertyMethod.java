package unnamed;

import java.lang.reflect.Method;

/**
 * The hidden android.os.SystemProperties.get(String, String), looked up once when this class
 * loads; null where the platform has no such method.
 */
public final class SystemPropertyMethod {
    public static final Method getMethod = find();

    private static Method find() {
        try {
            return Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
        } catch (Exception e) {
            return null;
        }
    }
}
