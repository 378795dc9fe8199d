/*
 * Plain view holder that passes its item view to CallbackKey and adds nothing.
 */
package unnamed;

import android.view.View;

public final class SimpleViewHolder extends CallbackKey {

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
