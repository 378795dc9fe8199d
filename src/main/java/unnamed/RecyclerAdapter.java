package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Base of the app's list adapters: a RecyclerView adapter whose rows are CallbackKey holders. */
public abstract class RecyclerAdapter<VH extends CallbackKey> extends RecyclerView.Adapter<VH> {
    @Override
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(VH holder, int position);

    /** Redraws every row after the items changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
