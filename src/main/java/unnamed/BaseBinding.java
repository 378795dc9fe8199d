package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;

/**
 * Views of screen_base, the frame of the pushed screens. The screens reach it under the names
 * toolbar, baseBinding and viewHolder; label and titleView are the title, headerSlot and
 * containerView the slot under the toolbar, root the column the screen's content goes into.
 */
public final class BaseBinding {
    public final LinearLayout frame;
    public final LinearLayout bar;
    public final TextView backButton;
    public final TextView label;
    public final TextView titleView;
    public final TextView subtitleView;
    public final FrameLayout headerSlot;
    public final FrameLayout containerView;
    public final LinearLayout root;

    public BaseBinding(LinearLayout frame) {
        this.frame = frame;
        this.bar = frame.findViewById(R.id.base_toolbar);
        this.backButton = frame.findViewById(R.id.base_back);
        this.label = frame.findViewById(R.id.base_title);
        this.titleView = this.label;
        this.subtitleView = frame.findViewById(R.id.base_subtitle);
        this.headerSlot = frame.findViewById(R.id.base_header);
        this.containerView = this.headerSlot;
        this.root = frame.findViewById(R.id.base_content);
    }

    public static BaseBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new BaseBinding((LinearLayout) inflater.inflate(R.layout.screen_base, parent, false));
    }

    /** Adds the screen's content under whatever the screen already put in the column. */
    public void setContent(View content) {
        this.root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }
}
