package unnamed;

import android.content.Context;

/** The context whose private files directory a store keeps its files in. */
public final class FileContext {
    public final Context context;

    public FileContext(Context context) {
        this.context = context;
    }
}
