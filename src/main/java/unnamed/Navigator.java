package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belnonix.R;

/**
 * Screen navigation over the host activity's FragmentManager: every screen goes into the
 * container containerId. setRoot (navigateTo, showRoot) clears the back stack and shows the
 * screen alone; open (push, navigate) puts it on the back stack; replaceFromRoot goes back to
 * the root screen and opens the new one above it; back (goBack) pops, or closes the activity
 * at the root. MainActivity binds host, manager and containerId in onCreate.
 *
 * <p>Also the small view statics the screens and widgets reach through it: dp sizes, click
 * binding, icon tints, a button's busy state, hiding the keyboard, a market's result text, the
 * start-up gate's answer as a SessionResult, and the REMOVED marker of CoreHelper's slots.
 */
public final class Navigator {
    /** The activity showing the screens; null while there is none. */
    public static FragmentActivity host;
    public static Activity currentActivity;
    public static ScreenManager manager;
    public static int containerId;
    /** Marks a cleared slot. */
    public static final Object REMOVED = new Object();

    private Navigator() {
    }

    private static FragmentManager fragments() {
        return manager == null ? null : manager.fragments;
    }

    /** Shows the screen alone: the back stack is cleared first. */
    public static void setRoot(Fragment fragment) {
        FragmentManager fm = fragments();
        if (fm == null) {
            return;
        }
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fm.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    public static void navigateTo(Fragment fragment) {
        setRoot(fragment);
    }

    public static void showRoot(Fragment fragment) {
        setRoot(fragment);
    }

    /** Opens the screen above the current one; Back returns to it. */
    public static void open(Fragment fragment) {
        FragmentManager fm = fragments();
        if (fm == null) {
            return;
        }
        fm.beginTransaction().replace(containerId, fragment).addToBackStack(null).commitAllowingStateLoss();
    }

    public static void push(Fragment fragment) {
        open(fragment);
    }

    public static void navigate(Fragment fragment) {
        open(fragment);
    }

    /** Back to the root screen, then the new one above it (a tab left from Home). */
    public static void replaceFromRoot(Fragment fragment) {
        FragmentManager fm = fragments();
        if (fm == null) {
            return;
        }
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        open(fragment);
    }

    /** Pops the current screen; at the root, closes the activity. */
    public static void back() {
        FragmentManager fm = fragments();
        if (fm == null) {
            return;
        }
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else if (host != null) {
            host.finish();
        }
    }

    public static void goBack() {
        back();
    }

    /** Builds the current screen's view again. */
    public static void reload() {
        FragmentManager fm = fragments();
        if (fm == null) {
            return;
        }
        Fragment current = fm.findFragmentById(containerId);
        if (current != null) {
            fm.beginTransaction().detach(current).commitAllowingStateLoss();
            fm.beginTransaction().attach(current).commitAllowingStateLoss();
        }
    }

    /** The start-up gate's answer: passed, or the failure the error screen shows. */
    public static SessionResult resolve(CachedPreference outcome) {
        AppState.ready = outcome.loaded;
        AppState.startup.countDown();
        if (outcome.loaded) {
            return new SessionResult(0, 0L, null, true);
        }
        Failure failure = (Failure) outcome.store;
        if (failure == null) {
            return new SessionResult(8, 0L, (String) outcome.key, false);
        }
        return new SessionResult(failure.code, failure.retryAfterSeconds,
                failure.message != null ? failure.message : (String) outcome.key, false);
    }

    // Sizes.

    public static int dp(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }

    public static int dpToPx(Context context, float value) {
        return dp(context, value);
    }

    // Clicks: the action runs on a tap.

    public static void setOnClick(View view, Runnable action) {
        view.setOnClickListener(v -> action.run());
    }

    public static void bindClick(View view, Runnable action) {
        setOnClick(view, action);
    }

    public static void setClickAction(View view, Runnable action) {
        setOnClick(view, action);
    }

    public static void setClickListener(View view, Runnable action) {
        setOnClick(view, action);
    }

    public static void bind(View view, Runnable action) {
        setOnClick(view, action);
    }

    // Icon tints.

    public static void tint(ImageView view, int color) {
        view.setImageTintList(ColorStateList.valueOf(color));
    }

    public static void tintImage(ImageView view, int color) {
        tint(view, color);
    }

    public static void setTint(ImageView view, int color) {
        tint(view, color);
    }

    // A button's busy state: disabled, showing the busy text; afterwards its own text again.

    public static void showProgress(TextView button, boolean busy, String busyText) {
        if (busy) {
            if (button.getTag(R.id.base_button_text) == null) {
                button.setTag(R.id.base_button_text, button.getText());
            }
            button.setText(busyText);
        } else {
            CharSequence text = (CharSequence) button.getTag(R.id.base_button_text);
            if (text != null) {
                button.setText(text);
                button.setTag(R.id.base_button_text, null);
            }
        }
        button.setEnabled(!busy);
    }

    public static void setLoading(Button button, boolean busy, String busyText) {
        showProgress(button, busy, busyText);
    }

    public static void showLoading(Button button, boolean busy, String busyText) {
        showProgress(button, busy, busyText);
    }

    // The keyboard closes before a form is sent.

    public static void hideKeyboard() {
        Activity activity = host;
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            focus.clearFocus();
        }
    }

    public static void Machine() {
        hideKeyboard();
    }

    public static void prepare() {
        hideKeyboard();
    }

    public static void onBeforeSubmit() {
        hideKeyboard();
    }

    /** After a choice in a picker: the keyboard and the focus go, and the screen lays out again. */
    public static void invalidate() {
        hideKeyboard();
        if (host != null) {
            host.getWindow().getDecorView().requestLayout();
        }
    }

    /** A market's result, or "***-**-***" while it has no digits yet. */
    public static String resultText(BidResult market) {
        String result = market.result;
        if (result != null) {
            for (int i = 0; i < result.length(); i++) {
                if (Character.isDigit(result.charAt(i))) {
                    return result;
                }
            }
        }
        return "***-**-***";
    }
}
