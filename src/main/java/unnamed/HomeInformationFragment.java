/*
 * Shows a text body loaded in the background, with pull-to-refresh and a state layout that
 * switches between loading, error, empty and content views. createView binds the views and draws
 * the first state, onStart starts a fetch while one is pending, and render chooses the view from
 * body, loading and needsLoad. Each fetch hands its own requestId to its callbacks, and a new
 * fetch or onDestroyView moves the counter on, so an older number no longer matches the latest.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnonix.R;
import com.belnonix.ui.widget.StateLayout;

public final class HomeInformationFragment extends PushedScreenFragment {

  public boolean loading;
  public boolean needsLoad = true;
  public int requestId;
  public String body;
  public HomeInformationBinding binding;

  @Override public final View createView(LayoutInflater inflater, ViewGroup container) {
    View view = inflater.inflate(R.layout.home_information, container, false);
    // id is set before each lookup so that the failure message names the first view that was not
    // found.
    int id = R.id.body;
    TextView bodyView = (TextView) ViewFinder.findChild(view, R.id.body);
    if (bodyView != null) {
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) view;
      id = R.id.scroll;
      ScrollView scroll = (ScrollView) ViewFinder.findChild(view, R.id.scroll);
      if (scroll != null) {
        id = R.id.state;
        StateLayout state = (StateLayout) ViewFinder.findChild(view, R.id.state);
        if (state != null) {
          binding = new HomeInformationBinding(refresh, bodyView, refresh, scroll, state);
          refresh.setColorSchemeResources(R.color.brand);
          ((SwipeRefreshLayout) binding.refresh).setOnRefreshListener(new RefreshListener(this));
          ((SwipeRefreshLayout) binding.refresh).setOnChildScrollUpCallback(new RefreshListener(this));
          render(); return (SwipeRefreshLayout) binding.root;
        }
      }
    }
    // Reached only when a lookup returned null; for example, a missing scroll view leaves id at
    // R.id.scroll.
    Errors.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    return null;
  }
  @Override public final void onStart() {
    super.onStart();
    if (needsLoad) fetch(false);
  }

  public final void fetch(boolean showRefreshing) {
    if (binding == null) return;
    needsLoad = false;
    // Pre-incrementing gives this request a new number, such as 3 after 2; a later fetch or
    // onDestroyView moves requestId on to 4.
    int currentRequest = ++requestId;
    loading = true;
    // On a pull-to-refresh the refresh spinner is already showing, so the state layout is not
    // switched to loading.
    if (!showRefreshing) render();
    enqueue(
      new LoadingState((byte) 5),
      new FetchCallback(this, currentRequest),
      new FetchCallback(this, currentRequest));
  }

  public final void render() {
    if (binding == null) return;

    var body = this.body == null ? "" : this.body.trim();
    // A null body shows loading while a fetch is running or pending, and otherwise an error with
    // retry; a body of only spaces trims to "" and shows the empty view.
    if (this.body == null && (loading || needsLoad)) {
      ((StateLayout) binding.state).showLoading();
    } else if (this.body == null) {
      ((StateLayout) binding.state).showError(new RetryListener(this, (byte) 0), getStringRes(R.string.err_unknown_body));
    } else if (body.isEmpty()) {
      ((StateLayout) binding.state).showEmpty();
    } else {
      ((TextView) binding.body).setText(body);
      ((StateLayout) binding.state).showOnly(null);
    }
  }

  @Override public final void onDestroyView() {
    // A load cut short by the view going away is marked pending again, so the next onStart fetches
    // it.
    if (loading) needsLoad = true;
    loading = false;
    requestId++;
    binding = null;
    super.onDestroyView();
  }

  @Override public final String getTitle() { return getStringRes(R.string.home_info_title); }
}
