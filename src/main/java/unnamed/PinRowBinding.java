package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnonix.R;
import com.belnonix.ui.widget.Banner;
import com.belnonix.ui.widget.PinPad;
import com.belnonix.ui.widget.StateLayout;

/**
 * Views of two parts: the PIN setup row (the auth_pin_setup include: two step marks, step label,
 * title, pad and "start over"), built by bind, and ChartPane's home_chart_pane, built by the
 * constructor. The fields of the other part stay null.
 */
public final class PinRowBinding {
    public LinearLayout root;
    public View stepOne;
    public View stepTwo;
    public TextView stepLabel;
    public TextView title;
    public PinPad pinPad;
    public TextView resetButton;

    public TextView back;
    public LinearLayout headRow;
    public TextView heading;
    public FrameLayout holder;
    public Banner note;
    public SwipeRefreshLayout pull;
    public StateLayout state;

    public PinRowBinding() {
    }

    /** home_chart_pane. */
    public PinRowBinding(TextView back, LinearLayout headRow, TextView heading, FrameLayout holder,
            Banner note, SwipeRefreshLayout pull, StateLayout state) {
        this.back = back;
        this.headRow = headRow;
        this.heading = heading;
        this.holder = holder;
        this.note = note;
        this.pull = pull;
        this.state = state;
    }

    /** The PIN setup include; a missing view is reported by its resource name. */
    public static PinRowBinding bind(View view) {
        int[] ids = {R.id.pin_step_one, R.id.pin_step_two, R.id.pin_step_label, R.id.pin_title,
                R.id.pin_pad, R.id.pin_reset};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewFinder.findChildViewById(view, ids[i]);
            if (found[i] == null) {
                Errors.fail("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(ids[i])));
                return null;
            }
        }
        PinRowBinding binding = new PinRowBinding();
        binding.root = (LinearLayout) view;
        binding.stepOne = found[0];
        binding.stepTwo = found[1];
        binding.stepLabel = (TextView) found[2];
        binding.title = (TextView) found[3];
        binding.pinPad = (PinPad) found[4];
        binding.resetButton = (TextView) found[5];
        return binding;
    }
}
