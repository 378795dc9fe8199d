package unnamed;

import android.view.View;

/** View lookup of the OTP and rates screens; null when the layout lacks the id. */
public final class Views {
    private Views() {
    }

    public static View findChild(View root, int id) {
        return root.findViewById(id);
    }
}
