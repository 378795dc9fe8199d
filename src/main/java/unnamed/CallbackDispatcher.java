/*
 * Picks its behaviour from the kind byte fixed at construction, and serves as a failure callback,
 * a success callback, a window-insets listener and a factory through create. onError and onResult
 * send session results either to EntryFragment or into AppState.current. create returns a
 * scheduled executor, or delegates to FirebaseInstallationsRegistrar, depending on kind. Each
 * static helper builds its message and throws at once, so a call site needs only one call to raise
 * the exception.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.SigningInfo;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

public final class CallbackDispatcher implements FailureCallback, OnApplyWindowInsetsListener, SuccessCallback, ScopeVisitor, Named {
    /**
     * Selects the branch taken in onError, onResult and create; because it is final, one instance
     * keeps the same behaviour for its whole life.
     */
    public final byte kind;

    public static SigningInfo getSigningInfo(PackageInfo info) {
        return info.signingInfo;
    }

    public static void throwFragmentError(Object fragment, Object suffix) {
        throw new IllegalStateException("Fragment " + fragment + suffix);
    }

    public static void throwIllegalStateWithBoth(Object first, Object second, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void throwIllegalStateWith(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportFailure(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * The message joins prefix, index, middle and size with no separators; for example "Index ",
     * 5, " out of ", 3 gives "Index 5 out of 3".
     */
    public static void throwIndexOutOfBounds(String prefix, int index, Object middle, int size) {
        throw new IndexOutOfBoundsException(new StringBuilder(prefix).append(index).append(middle).append(size).toString());
    }

    public static void throwIllegalArgument(String prefix, Object first, Object second, Object third) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }

    private final void ignore(Exception e) {}

    @Override
    public void onError(Exception e) {
        // Kind 6 forwards a failure to EntryFragment as a null session result; kind 0 and every
        // other kind drop the error without any effect.
        switch (this.kind) {
            case 0:
                break;
            case 6:
                EntryFragment.handleSessionResult(null);
                break;
            default:
                return;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        DrawerLayout drawerLayout = (DrawerLayout) view;
        // Only a top system inset greater than zero counts; the same flag goes to setChildInsets
        // and also decides the will-not-draw setting below.
        boolean hasTopInset = insets.getSystemWindowInsetTop() > 0;
        drawerLayout.setChildInsets(insets.toWindowInsets(), hasTopInset);
        // Drawing is switched off only when there is neither a top inset nor a background; with a
        // top inset the layout keeps drawing even without a background.
        drawerLayout.setWillNotDraw(!hasTopInset && drawerLayout.getBackground() == null);
        drawerLayout.requestLayout();
        // The insets are returned as received, not consumed.
        return insets;
    }

    @Override
    public Object create(HomeInformationBinding container) {
        // Kinds 7, 8 and 9 read ExecutorsRegistrar fields a, c and b in that order; kind 10
        // returns SharedExecutor.INSTANCE; any other kind, 0 included, falls through to
        // FirebaseInstallationsRegistrar with the given container.
        switch (this.kind) {
            case 7:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 8:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 9:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 10: {
                LazyValue lazy = ExecutorsRegistrar.a;
                return SharedExecutor.INSTANCE;
            }
            default:
                return FirebaseInstallationsRegistrar.a(container);
        }
    }

    @Override
    public String getDescription() {
        // Returns null whatever the kind.
        return null;
    }

    @Override
    public void onResult(Object obj) {
        // Kind 5 hands the SessionResult to EntryFragment; every other kind copies its data into
        // AppState.current. Both branches throw ClassCastException if obj is not a SessionResult.
        switch (this.kind) {
            case 5:
                EntryFragment.handleSessionResult((SessionResult) obj);
                return;
            default:
                SessionResult result = (SessionResult) obj;
                AppState.current.update(result.data);
                return;
        }
    }

    public CallbackDispatcher(byte kind) {
        this.kind = kind;
    }

    public CallbackDispatcher(EntryFragment entryFragment, byte kind) {
        this.kind = kind;
    }
}
