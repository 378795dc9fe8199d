/*
 * Exposes a constant VALUE of 0, set in the static initializer.
 */
package unnamed;

public abstract class ClassLoaderHolder {
    public static final int VALUE;
    static {
        VALUE = 0;

        // 返回值未被使用
        ClassLoaderHolder.class.getClassLoader();
    }
}
