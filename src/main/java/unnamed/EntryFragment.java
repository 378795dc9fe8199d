/*
 * Runs the entry screen: a progress view fades in while a background task, started at most once
 * per instance, reports to two callback dispatchers. handleSessionResult turns a session outcome
 * into the next screen, reloading the saved session into the shared profile under its lock before
 * choosing home, login or register.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.belnonix.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class EntryFragment extends FullScreenFragment
{
	public ComponentHolder binding;
	public boolean requested;

	@Override
	public final boolean onBackPressed() {
		Activity activity = Navigator.currentActivity;
		if (activity != null) {
			activity.finish();
		}
		return true;
	}

	// Reloads the stored session and opens the next screen for the loaded result.
	public static void handleSessionResult(SessionResult sessionResult) {
		if (sessionResult == null) {
			Navigator.navigateTo(new ErrorFragment(8, 0, null));
		} else if (!sessionResult.success) {
			AppState.loggedIn = false;
			Navigator.navigateTo(
					new ErrorFragment(sessionResult.errorCode, sessionResult.retryDelay, sessionResult.errorMessage));
		} else {
			AppState.loggedIn = true;
			PurchaseState purchaseState = AppState.profile;
			// Clearing first means a missing or unparseable preference leaves no values from an
			// earlier session.
			synchronized (purchaseState) {
				purchaseState.token = null;
				purchaseState.mobile = null;
				purchaseState.name = null;
				purchaseState.points = 0.0d;
				String string = purchaseState.storage.getPreferences().getString("session", null);
				if (string != null) {
					try {
						JSONObject jSONObject = new JSONObject(string);
						purchaseState.token = jSONObject.optString("token", null);
						purchaseState.mobile = jSONObject.optString("mobile", null);
						purchaseState.name = jSONObject.optString("name", null);
						purchaseState.points = jSONObject.optDouble("points", 0.0d);
						// An empty token counts as no token when choosing the screen below.
						if (purchaseState.token != null && purchaseState.token.isEmpty()) {
							purchaseState.token = null;
						}
					} catch (JSONException unused) {
						// Malformed JSON leaves all four fields at their cleared values.
						purchaseState.token = null;
					}
				}
			}
			AppThreads.schedule(new TaskDispatcher(purchaseState, (byte) 23));
			boolean hasSession = true;
			PurchaseState current = AppState.profile;
			// The token is read again under the lock because the task scheduled above is handed
			// the same profile object.
			synchronized (current) {
				if (current.token == null) {
					hasSession = false;
				}
			}
			// Example: no token with has_signed_in true opens LoginFragment; no token and no flag
			// opens RegisterFragment.
			Navigator.navigateTo(hasSession ? new HomeFragment()
					: AppState.profile.storage.getPreferences().getBoolean("has_signed_in", false)
							? new LoginFragment() : new RegisterFragment());
		}
	}

	@Override
	public final void startLoading() {
		if (!this.requested) {
			this.requested = true;
			execute(new TaskCallable(AppState.app, (byte) 2), new CallbackDispatcher(this, (byte) 5),
					new CallbackDispatcher(this, (byte) 6));
		}
	}

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
		View inflate = layoutInflater.inflate(R.layout.fragment_entry, viewGroup, false);
		int i = R.id.entry_progress;
		View           findViewById = ViewFinder.findChildView(inflate, R.id.entry_progress);
		if (findViewById != null) {
			// The progress view's parent then fades to full opacity, starting after 600 ms and
			// lasting 250 ms.
			this.binding = new ComponentHolder((FrameLayout) inflate, (ProgressBar) findViewById);
			((View) findViewById.getParent()).animate().alpha(1.0f).setStartDelay(600).setDuration(250).start();
			InsetPaddingHelper.applyInsetBase((FrameLayout) this.binding.delegate);
			return (FrameLayout) this.binding.delegate;
		}
		// Without the progress view no binding is made and null is returned.
		Logger2.logError("Missing required view with ID: ".concat(
				inflate.getResources().getResourceName(i)));
		return null;
	}

	@Override
	public final void onDestroyView() {
		this.binding = null;
		super.onDestroyView();
	}
}
