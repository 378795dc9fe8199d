/*
 * Handles the outcome of one content request for the information fragment, tagged with the request
 * id it was issued under. Each path returns early when the fragment's current id has moved on, so
 * only the latest request touches the screen. On success the string becomes the fragment body. On
 * failure an auth error just re-renders, an error with no body yet shows a retry state, and any
 * other error shows a toast over the existing content.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnonix.ui.widget.StateLayout;

public final class FetchCallback implements SuccessCallback, FailureCallback {
	public final HomeInformationFragment fragment;
	public final int requestId;

	public FetchCallback(HomeInformationFragment homeInformationFragment, int i) {
		this.fragment = homeInformationFragment;
		this.requestId = i;
	}

	@Override // unnamed.FailureCallback
	public final void onError(Exception exc) {
		HomeInformationFragment homeInformationFragment = this.fragment;
		// Ignore results of requests that have been superseded
		if (this.requestId != homeInformationFragment.requestId) {
			return;
		}
		// Loading and the refresh spinner are cleared before branching, so every error path ends
		// the refresh.
		homeInformationFragment.loading = false;
		((SwipeRefreshLayout) homeInformationFragment.binding.refresh).setRefreshing(false);
		if (exc instanceof AuthException) {
			homeInformationFragment.render();
			return;
		}
		if (homeInformationFragment.body == null) {
			((StateLayout) homeInformationFragment.binding.state).showError(new RetryListener(homeInformationFragment, (byte) 1), ViewUtils.errorMessage(exc));
			return;
		}
		ViewFinder.showToast(homeInformationFragment.J(), ViewUtils.errorMessage(exc));
		homeInformationFragment.render();
	}

	@Override // unnamed.SuccessCallback
	public final void onResult(Object obj) {
		String str = (String) obj;
		HomeInformationFragment homeInformationFragment = this.fragment;
		if (this.requestId != homeInformationFragment.requestId) {
			return;
		}
		homeInformationFragment.body = str;
		homeInformationFragment.loading = false;
		((SwipeRefreshLayout) homeInformationFragment.binding.refresh).setRefreshing(false);
		homeInformationFragment.render();
	}
}
