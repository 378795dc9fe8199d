/*
 * The single activity sets up an edge-to-edge window, inflates the main layout, and passes the
 * root's insets to a callback around the container. It binds the static Navigator to itself, its
 * fragment manager and the container slot, then mounts the entry fragment and adds a back
 * callback. The static instance reference, the Navigator fields and AppState.dispatcher are shared
 * state. onDestroy clears each of them only while it still points at this activity, so a newer
 * activity's bindings survive when an older one is destroyed.
 */
package com.belnonix;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.window.SplashScreenView;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import unnamed.ActivityHost;
import unnamed.AppCompatStateProvider;
import unnamed.AppState;
import unnamed.BackCallback;
import unnamed.BarsController;
import unnamed.BarsControllerApi26;
import unnamed.BarsControllerApi30;
import unnamed.BarsControllerApi35;
import unnamed.BarsControllerLegacy;
import unnamed.BaseActivity;
import unnamed.DelayedAction;
import unnamed.EntryFragment;
import unnamed.ExitAnimationListener;
import unnamed.InsetsUtil;
import unnamed.LegacyScrollHelper;
import unnamed.MultiCallback;
import unnamed.Navigator;
import unnamed.ResultCallback;
import unnamed.ScreenManager;
import unnamed.StateRegistry;
import unnamed.TaskDispatcher;
import unnamed.ViewPropertyCache;

public final class MainActivity extends BaseActivity {

    /** Weak reference so a leaked activity can't be kept alive from a static field. */
    public static WeakReference<MainActivity> instance = new WeakReference<>(null);

    /**
     * Removes the given splash view from its window; being static, it needs no activity instance.
     */
    public static void removeSplashScreen(SplashScreenView splash) {
        splash.remove();
    }

    /**
     * Runs before onCreate: it registers a saved-state provider under the "androidx:appcompat" key
     * and adds a ResultCallback listener.
     */
    public MainActivity() {
        ((StateRegistry) component.registry).registerProvider("androidx:appcompat", new AppCompatStateProvider(this));
        addListener(new ResultCallback(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that it applies to the
        // inflated views.
        setTheme(R.style.AppTheme);
        // No saved state is handed on: the activity always starts fresh.
        super.onCreate(null);
        // Each new activity replaces the reference, and onDestroy clears it only when it still
        // points here.
        instance = new WeakReference<>(this);

        AppState.scrollHelper = new LegacyScrollHelper((byte) 3);

        // Edge-to-edge: content paints behind the status and navigation bars.
        Window systemWindow = getWindow();
        // API 35 and up only stops the decor from fitting the system windows; API 30 to 34 also
        // adds LAYOUT_STABLE; below 30 the legacy flags LAYOUT_STABLE, HIDE_NAVIGATION and
        // FULLSCREEN do the same job.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            systemWindow.setDecorFitsSystemWindows(false);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            systemWindow.getDecorView().setSystemUiVisibility(
                    systemWindow.getDecorView().getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            systemWindow.setDecorFitsSystemWindows(false);
        } else {
            systemWindow.getDecorView().setSystemUiVisibility(
                    systemWindow.getDecorView().getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // A color of 0 is fully transparent, so the content shows through both bars.
        getWindow().setStatusBarColor(0);
        getWindow().setNavigationBarColor(0);

        Window barsWindow = getWindow();
        getWindow().getDecorView();
        BarsController edgeToEdge;
        // One controller is picked per SDK band (35 and up, 30 to 34, 26 to 29, older), and it
        // then styles the status bar followed by the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            edgeToEdge = new BarsControllerApi35(barsWindow);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            edgeToEdge = new BarsControllerApi30(barsWindow);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            edgeToEdge = new BarsControllerApi26(barsWindow);
        } else {
            edgeToEdge = new BarsControllerLegacy(barsWindow);
        }
        edgeToEdge.applyStatusBars();
        edgeToEdge.applyNavigationBars();

        setContentView(R.layout.activity_main);
        View root = findViewById(R.id.root);
        View container = findViewById(R.id.container);
        // Insets arriving at the root go to a MultiCallback built around the container view.
        MultiCallback insetsCallback = new MultiCallback(container, (byte) 6);
        WeakHashMap cache = ViewPropertyCache.cache;
        InsetsUtil.setOnApplyInsets(root, insetsCallback);

        // Static-host Navigator: bind the host activity + fragment manager + slot,
        // then mount the entry fragment.
        ScreenManager manager = ((ActivityHost) fragments.host).manager;
        // Host, manager and container id are all set before navigateTo runs.
        Navigator.currentActivity = Navigator.host = this;
        Navigator.manager = manager;
        Navigator.containerId = R.id.container;
        AppState.dispatcher = new TaskDispatcher(this, (byte) 16);
        Navigator.navigateTo(new EntryFragment());
        // The back callback is registered with this activity as its owner.
        backDispatcher().addCallback(this, new BackCallback(this));

        // setOnExitAnimationListener on the platform splash screen exists only from API 31.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getSplashScreen().setOnExitAnimationListener(new ExitAnimationListener());
        }
    }

    @Override
    public final void onDestroy() {
        // Only the activity still held in instance clears it and swaps the dispatcher for a
        // DelayedAction.
        if (instance.get() == this) {
            instance.clear();
            AppState.dispatcher = new DelayedAction((byte) 13);
        }
        // Clear the navigator's host references only if they still point at this activity.
        if (Navigator.host == this) {
            Navigator.currentActivity = Navigator.host = null;
            Navigator.manager = null;
        }
        // super.onDestroy runs last, after the static references are released.
        super.onDestroy();
    }
}
