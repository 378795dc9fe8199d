/*
 * Creates a DelegateLastClassLoader for the given path, which searches that path before falling
 * back to the parent.
 */
package unnamed;

import dalvik.system.DelegateLastClassLoader;

public abstract class ClassLoaders {
    public static DelegateLastClassLoader createClassLoader(ClassLoader parent, String path) {
        return new DelegateLastClassLoader(path, parent);
    }

    public static void noOp() {}
}
