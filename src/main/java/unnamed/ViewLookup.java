package unnamed;

import android.view.View;

/** View lookup of the home list and UPI screens; null when the layout lacks the id. */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static View findChild(View root, int id) {
        return root.findViewById(id);
    }

    public static View findView(View root, int id) {
        return root.findViewById(id);
    }
}
