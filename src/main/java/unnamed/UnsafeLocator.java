/*
 * PrivilegedExceptionAction that finds the sun.misc.Unsafe instance by scanning Unsafe's declared
 * fields. Each field is made accessible and read statically, and the first value that is an Unsafe
 * is returned. The byte selector decides what happens when no field matches: 0 throws
 * NoSuchFieldError, and any other value returns null.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

/**
 * 用于获取Unsafe实例
 */
public final class UnsafeLocator implements PrivilegedExceptionAction {

    public final byte value;

    public UnsafeLocator(byte value) {
        this.value = value;
    }

    @Override
    public final Object run() throws IllegalAccessException {
        Unsafe result;
        Field[] fields;
        // Selector 1 and every value other than 0 or 1 run the same scan and return null when
        // nothing matches.
        if (this.value != 0) {
            if (this.value != 1) {
                fields = Unsafe.class.getDeclaredFields();
                Unsafe unsafe = null;

                for (Field field : fields) {
                    // setAccessible is needed before reading a non-public field. Passing null to
                    // get reads it as a static field.
                    field.setAccessible(true);
                    Object node = field.get(null);
                    if (Unsafe.class.isInstance(node)) {
                        unsafe = Unsafe.class.cast(node);
                        break;
                    }
                }
                return unsafe;

            } else {
                fields = Unsafe.class.getDeclaredFields();
                result = null;

                for (Field field : fields) {
                    field.setAccessible(true);
                    Object node = field.get(null);
                    if (Unsafe.class.isInstance(node)) {
                        result = (Unsafe) Unsafe.class.cast(node);
                        break;
                    }
                }
                return result;
            }
        } else {
            fields = Unsafe.class.getDeclaredFields();
            int length = fields.length;
            int i = 0;

            while (true) {
                if (i >= length) {
                    // The selector-0 path throws only after every declared field has been checked.
                    throw new NoSuchFieldError("the Unsafe");
                }

                Field field = fields[i];
                field.setAccessible(true);
                Object o = field.get(null);
                if (Unsafe.class.isInstance(o)) {
                    result = (Unsafe) Unsafe.class.cast(o);
                    break;
                }
                ++i;

            }
            return result;
        }
    }
}
