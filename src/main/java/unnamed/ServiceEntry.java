/*
 * Immutable record grouping a service name, a header map, a body holder and a callback settings
 * object; the map is stored by reference, not copied.
 */
package unnamed;

import java.util.Map;

public final class ServiceEntry {
    public final String name;
    public final Map headers;
    public final ItemHolder body;
    public final TypeSettings callback;

    public ServiceEntry(String name, Map headers, ItemHolder body, TypeSettings callback) {
        this.name = name;
        this.headers = headers;
        this.body = body;
        this.callback = callback;
    }
}
