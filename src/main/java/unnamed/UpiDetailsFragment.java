/*
 * Shows the detail screen for one UPI wallet, chosen by the key given to the constructor.
 * onCreateView inflates the layout and checks each required child view in turn. It then builds a
 * binding from those views and wires the mobile field and the submit button to actions.
 * loadDetails starts an async load guarded by the loading flag. The binding exists only between
 * onCreateView and onDestroyView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;
import com.belnonix.ui.widget.Banner;
import com.belnonix.ui.widget.Field;

public final class UpiDetailsFragment extends BaseScreenFragment {
    public UpiDetailsBinding binding;
    public final String walletKey;
    public final String walletName;
    public boolean isInflated, saving, isLoaded, loading, dirty;

    public UpiDetailsFragment(String walletKey) {
        this.walletKey = walletKey;
        // Only the keys paytm, phonepe and gpay map to a display name; any other key, including
        // null, leaves walletName null, which later selects the generic title and text.
        this.walletName = "paytm".equals(walletKey) ? "Paytm" :
                ("phonepe".equals(walletKey) ? "PhonePe" :
                        ("gpay".equals(walletKey) ? "Google Pay" : null));
    }

    @Override
    public final String getTitle() {
        if (walletName == null) return getString(R.string.wallet_title_upi_unknown);
        return getString(R.string.wallet_title_upi_fmt, walletName);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.wallet_upi_details, container, false);
        // id follows the view currently being looked up, so a failed lookup reports the first
        // missing ID; for example, if bar is absent, id is R.id.bar when the error is raised.
        int id = R.id.app_name;
        TextView appName = (TextView) ViewLookup.findView(rootView, R.id.app_name);
        if (appName != null) {
            id = R.id.app_sub;
            TextView appSub = (TextView) ViewLookup.findView(rootView, R.id.app_sub);
            if (appSub != null) {
                id = R.id.banner;
                Banner banner = (Banner) ViewLookup.findView(rootView, R.id.banner);
                if (banner != null) {
                    id = R.id.bar;
                    LinearLayout bar = (LinearLayout) ViewLookup.findView(rootView, R.id.bar);
                    if (bar != null) {
                        id = R.id.mobile;
                        Field mobile = (Field) ViewLookup.findView(rootView, R.id.mobile);
                        if (mobile != null) {
                            id = R.id.submit;
                            Button submit = (Button) ViewLookup.findView(rootView, R.id.submit);
                            if (submit != null) {
                                binding = new UpiDetailsBinding((LinearLayout) rootView, appName, appSub, banner, mobile, submit);

                                String name = walletName != null ? walletName
                                        : getString(R.string.wallet_upi_generic);
                                binding.appName.setText(name);
                                binding.appSub.setText(getString(R.string.wallet_upi_banner_fmt, name));

                                // The keyboard done action here and the submit button below both
                                // use action kind 0, so both paths trigger the same action.
                                binding.mobile.setOnDone(new UpiDetailsAction(this, (byte) 0));
                                binding.mobile.editText.setFilters(AnalyticsUtil.createInputFilters(new ByteBoundFactory((byte) 14), 10));
                                binding.mobile.editText.addTextChangedListener(new TextChangeDispatcher(this, (byte) 3));
                                ButtonBinder.bind(binding.submit, new UpiDetailsAction(this, (byte) 0));
                                return binding.root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; views after the missing one are not checked.
        Errors.error("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // The views are released here, so any later code that reads binding must handle null.
        binding = null;
        isInflated = false;
        super.onDestroyView();
    }

    @Override
    public final void loadDetails() {
        // With no known wallet there is nothing to load, so action kind 1 is posted to the main
        // thread with zero delay instead of running inline.
        if (walletName == null) {
            MainThread.postDelayed(new UpiDetailsAction(this, (byte) 1), 0L);
            return;
        }

        // Blocks a second load while one is pending; the flag is set before loadAsync, so a
        // reentrant call returns here.
        if (loading) {
            return;
        }

        loading = true;
        loadAsync(new LoadingState((byte) 0), new UpiDetailsCallback(this, (byte) 2),
                new UpiDetailsCallback(this, (byte) 3));
    }
}
