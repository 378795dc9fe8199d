package unnamed;

import android.os.CountDownTimer;
import android.widget.Button;

import com.belnonix.R;

/**
 * The error screen's rate-limit wait: Retry shows the seconds left, and is enabled again, with
 * its own text, when the time is up.
 */
public final class RetryCountdown extends CountDownTimer {
    public final ErrorFragment fragment;

    public RetryCountdown(ErrorFragment fragment, long millis) {
        super(millis, 1000L);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisLeft) {
        ErrorViewBinding view = this.fragment.view;
        if (view != null) {
            long seconds = (millisLeft + 999L) / 1000L;
            ((Button) view.retryButton).setText(this.fragment.getString(R.string.retry) + " (" + seconds + "s)");
        }
    }

    @Override
    public void onFinish() {
        this.fragment.retryTimer = null;
        ErrorViewBinding view = this.fragment.view;
        if (view != null) {
            Button retry = (Button) view.retryButton;
            retry.setText(R.string.retry);
            retry.setEnabled(true);
        }
    }
}
