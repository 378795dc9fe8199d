package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One adapter inside a combined list, with the lookup that turns its view types into the list's.
 */
public final class AdapterWrapper {
    public final RecyclerView.Adapter adapter;
    public final ViewTypeLookup lookup;

    public AdapterWrapper(RecyclerView.Adapter adapter, ViewTypeRegistry registry) {
        this.adapter = adapter;
        this.lookup = registry.createWrapper(this);
    }
}
