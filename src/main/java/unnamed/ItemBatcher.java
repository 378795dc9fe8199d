package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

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

    public ItemBatcher(Settings2 settings) {
        this.settings = settings;
    }

    /**
     * Returns true only while the batch still has room. A false result can mean the item was
     * rejected, or that it was added and filled the batch.
     */
    public boolean tryAdd(long timestamp, CounterRecord item) {
        long l;

        Settings2 s = (Settings2) settings;

        if ((ArrayList) items == null) {
            items = new ArrayList<>();
        }
        if ((ArrayList) timestamps == null) {
            timestamps = new ArrayList<>();
        }

        ArrayList list = (ArrayList) items;

        // only items starting in the same hour go into one batch
        if (!list.isEmpty()) {
            l = ((CounterRecord) list.get(0)).getStartMillis() / 1000L;
            long l1 = item.getStartMillis() / 1000L / 60L;

            // Both sides are whole hours since the epoch. For example, 7,200,000 ms is 7200 s,
            // which is hour 2, and 7,260,000 ms is 121 min, also hour 2. A mismatch returns before
            // anything changes.
            if (l / 60L / 60L != l1 / 60L) {
                return false;
            }
        }

        long l2 = totalDuration + item.getDuration(null);

        // The total-duration limit is checked only when the batch already holds items, so a first
        // item is always taken.
        if (!list.isEmpty()) {
            s.getConfig();

            if (l2 >= Math.max(0, ((Integer) Limits.batchTotalLimit.get(null)).intValue())) {
                return false;
            }
        }

        totalDuration = l2;
        list.add(item);
        ((ArrayList) timestamps).add(Long.valueOf(timestamp));

        String s1 = null;
        Owner owner = (Owner) tag;
        if (owner != null) {
            s1 = owner.getId();
        }
        // Clamped to at least 1. The item has already been added at this point.
        l = (long) Math.max(1, s.getConfig().getInt(s1, Limits.batchCountLimit));
        return list.size() < l;
    }
}
