package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnonix.R;

/**
 * An icon over a label in a tappable box: Home's hero actions (the home_action_button include) and
 * the market's game tiles (home_game_tile).
 */
public final class ActionButtonBinding {
    public final View root;
    public final ImageView icon;
    public final TextView label;

    public ActionButtonBinding(View root, ImageView icon, TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    public static ActionButtonBinding bind(View view) {
        int id = R.id.action_icon;
        ImageView icon = (ImageView) ViewFinder.findChildViewById(view, id);
        if (icon != null) {
            id = R.id.action_label;
            TextView label = (TextView) ViewFinder.findChildViewById(view, id);
            if (label != null) {
                return new ActionButtonBinding(view, icon, label);
            }
        }
        Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}
