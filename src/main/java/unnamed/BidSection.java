package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One fixed view of the bid list (header, easy panel, form, bulk head or summary) as a section of
 * zero or one rows. The view type is the section's own, and the margins are in dp.
 */
public final class BidSection extends RecyclerAdapter<CallbackKey> {
    public final int viewType;
    public final View view;
    public boolean visible;
    public final float topDp;
    public final float bottomDp;

    public BidSection(int viewType, View view, boolean visible, float topDp, float bottomDp) {
        this.viewType = viewType;
        this.view = view;
        this.visible = visible;
        this.topDp = topDp;
        this.bottomDp = bottomDp;
    }

    @Override
    public int getItemCount() {
        return this.visible ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return this.viewType;
    }

    @Override
    public CallbackKey onCreateViewHolder(ViewGroup parent, int viewType) {
        // The one view is reused: it leaves any parent it had before it is shown again.
        if (this.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.view.getParent()).removeView(this.view);
        }
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        params.topMargin = Navigator.dpToPx(parent.getContext(), this.topDp);
        params.bottomMargin = Navigator.dpToPx(parent.getContext(), this.bottomDp);
        this.view.setLayoutParams(params);
        return new GameViewHolder(this.view);
    }

    @Override
    public void onBindViewHolder(CallbackKey holder, int position) {
    }
}
