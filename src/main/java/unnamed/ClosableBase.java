/*
 * Abstract Closeable over ParentDispatcher; class loading reads ParentDispatcher.instance and
 * fails if it is null.
 */
package unnamed;

import java.io.Closeable;

public abstract class ClosableBase extends ParentDispatcher implements Closeable, AutoCloseable {
    static {
        ParentDispatcher.instance.getClass();
    }
}
