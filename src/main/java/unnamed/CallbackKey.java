package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Base of the app's list row holders. */
public abstract class CallbackKey extends RecyclerView.ViewHolder {
    public CallbackKey(View itemView) {
        super(itemView);
    }
}
