package unnamed;

import android.view.View;

/** Click of a list footer's load-older button; does nothing while no listener is set. */
public final class LoadMoreClickListener implements View.OnClickListener {
    public final LoadMoreListener listener;
    public final byte kind;

    public LoadMoreClickListener(LoadMoreListener listener, byte kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) listener.onLoadMore();
    }
}
