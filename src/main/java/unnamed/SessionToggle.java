package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


/**
 * The open/close session toggle of the bid header. openLocked is true while the open option is
 * locked (the open session has closed); a tap on a locked option is refused.
 */
public final class SessionToggle implements View.OnClickListener {
    public final SessionBinding views;
    /** Holds the BetSubmitter whose fragment takes the picked session. */
    public final ComponentHolder listener;
    public boolean openLocked;

    public SessionToggle(SessionBinding views, ComponentHolder listener) {
        this.views = views;
        this.listener = listener;
        views.openOption.setOnClickListener(this);
        views.closeOption.setOnClickListener(this);
    }

    /** Paints one option: selected, or locked (a lock instead of the radio), with its bid count. */
    public static void applyStyle(LinearLayout option, ImageView radio, TextView label, TextView countView,
            boolean selected, int count, boolean locked) {
        MarketBetPanel.styleOption(option, radio, label, selected, locked);
        countView.setText(String.valueOf(count));
        countView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        BetSlipFragment fragment = ((BetSubmitter) this.listener.delegate).fragment;
        String session = view == this.views.openOption ? "open" : "close";
        if ("open".equals(session) && this.openLocked) {
            FeedbackUtils.play(view.getContext(), FeedbackUtils.rejectPattern, FeedbackUtils.rejectLevels);
            fragment.showError("The Open session has closed for this market");
            return;
        }
        if (session.equals(fragment.openSessionType) || fragment.awaitingReply) {
            return;
        }
        FeedbackUtils.play(view.getContext(), FeedbackUtils.tapPattern, FeedbackUtils.tapLevels);
        fragment.openSessionType = session;
        fragment.notice = null;
        fragment.updateHeader();
        fragment.updateNotice();
        fragment.refreshTotals();
        fragment.updateSubmitButton();
    }
}
