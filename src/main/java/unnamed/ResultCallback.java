package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.belnonix.MainActivity;
import com.belnonix.ui.widget.SupportButton;

import java.util.Collections;

/**
 * By {@link #kind}: 1, MainActivity's start listener (BaseActivity.addListener), which puts back
 * the "androidx:appcompat" state; 2, the support button's contact lookup succeeded: the chat
 * opens with the message; 0, loading a screen's saved bids failed: the screen goes on with none.
 */
public final class ResultCallback implements SuccessCallback, FailureCallback {
    public final byte kind;
    public final Object owner;
    public final Context context;
    public final String message;

    public ResultCallback(MainActivity activity) {
        this.kind = 1;
        this.owner = activity;
        this.context = null;
        this.message = null;
    }

    public ResultCallback(SupportButton button, Context context, String message, byte kind) {
        this.kind = kind;
        this.owner = button;
        this.context = context;
        this.message = message;
    }

    public ResultCallback(BidsCallback callback, byte kind) {
        this.kind = kind;
        this.owner = callback;
        this.context = null;
        this.message = null;
    }

    /** Kind 1: the activity was created; its restored appcompat state (if any) is applied. */
    public void onContextAvailable(BaseActivity activity) {
        android.os.Bundle state = activity.component.registry.consume("androidx:appcompat");
        if (state != null) {
            int mode = state.getInt(AppCompatStateProvider.NIGHT_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            if (mode != AppCompatDelegate.getDefaultNightMode()) {
                AppCompatDelegate.setDefaultNightMode(mode);
            }
        }
    }

    @Override
    public void onResult(Object result) {
        ((SupportButton) this.owner).onSuccess((WhatsAppContact) result, this.context, this.message);
    }

    @Override
    public void onError(Exception error) {
        ((BidsCallback) this.owner).onResult(Collections.EMPTY_LIST);
    }
}
