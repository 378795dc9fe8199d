package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.Callable;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Base of every screen. It builds the view through {@link #onCreateView(LayoutInflater, ViewGroup)},
 * runs requests off the main thread and hands their outcome back on it while the screen is still
 * added, takes Back through {@link #handleBack()}, and has the string and context helpers the
 * screens call under their several names.
 */
public abstract class BaseFragment extends HostFragment {
    /** The view made by onCreateView(inflater, container). */
    public View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = onCreateView(inflater, container);
        return this.contentView;
    }

    /** The screen's view; null for none. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void onDestroyView() {
        this.contentView = null;
        super.onDestroyView();
    }

    // Back: true when the screen used the press itself (closed a panel, asked to discard...).

    public boolean handleBack() {
        return onBackPressed();
    }

    public boolean onBackPressed() {
        return canLeave();
    }

    public boolean canLeave() {
        return false;
    }

    // Requests.

    /**
     * Runs work on the background executor; its result goes to ok, an exception it throws to
     * fail, both on the main thread and only while this screen is still added.
     */
    public final void execute(Callable work, SuccessCallback ok, FailureCallback fail) {
        AppThreads.executor.execute(() -> {
            Object result = null;
            Exception error = null;
            try {
                result = work.call();
            } catch (Exception e) {
                error = e;
            }
            final Object value = result;
            final Exception failure = error;
            AppThreads.mainHandler.post(() -> {
                if (!isAdded()) {
                    return;
                }
                if (failure == null) {
                    ok.onResult(value);
                } else {
                    fail.onError(failure);
                }
            });
        });
    }

    /** The same, with the failure given as the exception and the message to show for it. */
    public final <T> void runRequest(Callable<T> work, Consumer<T> ok, BiConsumer<Exception, String> fail) {
        execute(work, result -> ok.accept((T) result), error -> fail.accept(error, ViewUtils.errorMessage(error)));
    }

    public final void runRequest(Callable work, SuccessCallback ok, FailureCallback fail) {
        execute(work, ok, fail);
    }

    public final void runTask(Callable work, SuccessCallback ok, FailureCallback fail) {
        execute(work, ok, fail);
    }

    public final void runAsync(Callable work, SuccessCallback ok, FailureCallback fail) {
        execute(work, ok, fail);
    }

    public final void request(Callable work, SuccessCallback ok, FailureCallback fail) {
        execute(work, ok, fail);
    }

    public final void load(Callable work, SuccessCallback ok, FailureCallback fail) {
        execute(work, ok, fail);
    }

    public final void launchRequest(Callable work, SuccessCallback ok, FailureCallback fail) {
        execute(work, ok, fail);
    }

    public final void enqueue(Callable work, SuccessCallback ok, FailureCallback fail) {
        execute(work, ok, fail);
    }

    public final void fetch(Callable work, SuccessCallback ok, FailureCallback fail) {
        execute(work, ok, fail);
    }

    public final void loadAsync(Callable work, SuccessCallback ok, FailureCallback fail) {
        execute(work, ok, fail);
    }

    // Strings and context.

    public final String l(int resId) {
        return getString(resId);
    }

    public final String stringRes(int resId) {
        return getString(resId);
    }

    public final String localized(int resId) {
        return getString(resId);
    }

    public final String resString(int resId) {
        return getString(resId);
    }

    public final String getStringRes(int resId) {
        return getString(resId);
    }

    public final String formatStringRes(int resId, Object... args) {
        return getString(resId, args);
    }

    public final String localizedFormat(int resId, Object... args) {
        return getString(resId, args);
    }

    public final String getFormattedString(int resId, Object... args) {
        return getString(resId, args);
    }

    public final String formatString(int resId, Object... args) {
        return getString(resId, args);
    }

    public final String resFormat(int resId, Object... args) {
        return getString(resId, args);
    }

    public final Resources resources() {
        return getResources();
    }

    public final Context J() {
        return requireContext();
    }

    public final Context requireHostContext() {
        return requireContext();
    }

    public final Context hostContext() {
        return requireContext();
    }
}
