/*
 * Bare holder whose tag and timestamps start as empty strings; the other fields keep their
 * defaults.
 */
package unnamed;

import java.io.Serializable;

public final class ItemBatcher {

    public Object settings;
    public Serializable items;
    public Serializable timestamps;
    public long totalDuration;
    public Object tag;

    public ItemBatcher() {
        tag = "";
        timestamps = "";
    }
}
