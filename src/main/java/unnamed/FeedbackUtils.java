package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Haptic feedback (a short tap, a double buzz for a refused or failed action, a firm pulse for a
 * success) and hiding the soft keyboard. Vibration needs android.permission.VIBRATE.
 */
public abstract class FeedbackUtils {
    /** Waveforms: off and on times in ms, with the amplitude (1-255) of each step. */
    public static final long[] tapPattern = {0, 12};
    public static final int[] tapLevels = {0, 80};
    public static final long[] rejectPattern = {0, 40, 60, 40};
    public static final int[] rejectLevels = {0, 200, 0, 200};
    public static final long[] successPattern = {0, 30};
    public static final int[] successLevels = {0, 160};

    /** Plays a waveform once; devices without a vibrator do nothing. */
    public static void play(Context context, long[] pattern, int[] levels) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, levels, -1));
        } else {
            vibrator.vibrate(pattern, -1);
        }
    }

    public static void tap(Context context) {
        play(context, tapPattern, tapLevels);
    }

    /** A key of the PIN pad. */
    public static void vibrate(Context context) {
        tap(context);
    }

    /** A refused entry or a failed request. */
    public static void errorFeedback(Context context) {
        play(context, rejectPattern, rejectLevels);
    }

    /** An error shown on a screen. */
    public static void show(Context context) {
        errorFeedback(context);
    }

    /** A save that failed. */
    public static void hideLoading(Context context) {
        errorFeedback(context);
    }

    /** A form field that failed its check. */
    public static void sfeed(Context context) {
        errorFeedback(context);
    }

    /** A bet added or a change saved; host is the screen's activity (or any context). */
    public static void perform(Object host) {
        play((Context) host, successPattern, successLevels);
    }

    public static void showSavedFeedback(Context context) {
        perform(context);
    }

    /** Hides the soft keyboard of the context's activity, if it is up. */
    public static void hideKeyboard(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        if (focus == null) {
            focus = ((Activity) context).getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void dismissKeyboard(Context context) {
        hideKeyboard(context);
    }
}
