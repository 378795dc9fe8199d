/*
 * Singleton BaseProvider created once when the class loads, with a fixed label from toString.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NoOpProvider extends BaseProvider {

    public static final NoOpProvider instance;

    static {
        NoOpProvider provider = new NoOpProvider();
        new AtomicBoolean();
        instance = provider;
    }

    @Override
    public final String toString() {
        return "No-op Provider";
    }

}
