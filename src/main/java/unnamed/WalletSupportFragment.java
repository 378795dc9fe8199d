/*
 * Support tab (tab 5) that greets the signed-in user and shows call and WhatsApp contact numbers
 * from a loaded WhatsAppContact. createContentView binds the views and click actions, and onResume
 * repaints the screen and starts a load. updateViews repaints from the error, wallet and fetching
 * fields whenever a view exists. The loaded flag allows one load per created view, because
 * onDestroyView clears it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belnonix.R;
import com.belnonix.screens.wallet.WalletRow;
import com.belnonix.ui.widget.Banner;

public final class WalletSupportFragment extends ScaffoldTabFragment {
    public HomeInformationBinding binding2;
    /**
     * When non-null, the banner shows this text inside a tap-to-retry message.
     */
    public String error;
    public boolean fetching;
    public boolean loaded;
    public WhatsAppContact wallet;

    @Override
    public final int getCurrentTab() {
        return 5;
    }

    @Override
    public final String getBannerText() {
        return resString(R.string.tab_support);
    }

    @Override
    public final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.wallet_support, viewGroup, false);
        // i tracks the ID being looked up, so the failure message names the first view that was
        // not found.
        int i = R.id.banner;
        Banner banner = (Banner) ViewFinder.findChildViewById(inflate, R.id.banner);
        if (banner != null) {
            i = R.id.hello;
            TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.hello);
            if (textView != null) {
                i = R.id.row_call;
                WalletRow walletRow = (WalletRow) ViewFinder.findChildViewById(inflate, R.id.row_call);
                if (walletRow != null) {
                    i = R.id.row_whatsapp;
                    WalletRow walletRow2 = (WalletRow) ViewFinder.findChildViewById(inflate, R.id.row_whatsapp);
                    if (walletRow2 != null) {
                        this.binding2 = new HomeInformationBinding((ScrollView) inflate, banner, textView, walletRow, walletRow2);
                        // Both contact rows run their actions through CommonUtils2.wrapRunnable;
                        // the banner action is set directly.
                        Navigator.setOnClick(walletRow, CommonUtils2.wrapRunnable(new WalletRowAction(this, (byte) 0)));
                        Navigator.setOnClick((WalletRow) this.binding2.whatsAppRow, CommonUtils2.wrapRunnable(new WalletRowAction(this, (byte) 1)));
                        Navigator.setOnClick((Banner) this.binding2.banner, new WalletRowAction(this, (byte) 2));
                        // Paints the new views from the current fields before any load finishes.
                        updateViews();
                        return (ScrollView) this.binding2.root;
                    }
                }
            }
        }
        Logger2.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        this.binding2 = null;
        this.loaded = false;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Repainting first shows the current state right away; loadWallet then returns early if
        // this view has already started a load.
        updateViews();
        loadWallet();
    }

    public final void loadWallet() {
        if (this.loaded) {
            return;
        }
        this.loaded = true;
        // The same WalletLoadCallback type fills both callback slots, each as a new instance bound
        // to this fragment.
        runRequest(new LoadingState((byte) 8), new WalletLoadCallback(this), new WalletLoadCallback(this));
    }

    public final void updateViews() {
        HomeInformationBinding homeInformationBinding = this.binding2;
        // With no view, nothing happens until createContentView sets binding2.
        if (homeInformationBinding == null) {
            return;
        }
        ((WalletRow) homeInformationBinding.callRow).setSubtitleMaxLines(1);
        ((WalletRow) this.binding2.whatsAppRow).setSubtitleMaxLines(1);
        TextView textView = (TextView) this.binding2.hello;
        String name = AppState.session.getName();
        // A blank or missing name gives "Hello"; otherwise the trimmed name is appended, so " A "
        // gives "Hello, A".
        textView.setText((name == null || name.trim().isEmpty()) ? "Hello" : "Hello, ".concat(String.valueOf(name.trim())));
        // A null error hides the banner; otherwise showMessage is called with 1 and the formatted
        // retry text.
        if (this.error == null) {
            ((Banner) homeInformationBinding.banner).hide();
        } else {
            ((Banner) homeInformationBinding.banner).showMessage(1, resFormat(R.string.wallet_tap_retry_fmt, this.error));
        }
        WalletRow walletRow = (WalletRow) this.binding2.callRow;
        WhatsAppContact whatsAppContact = this.wallet;
        // A row shows its number when that number is non-empty. An empty or missing number shows
        // "—" when fetching is true and "Fetching…" when it is false.
        String callNumber = whatsAppContact == null ? "" : whatsAppContact.callNumber;
        boolean done = this.fetching;
        String whatsAppSubtitle = "Fetching…";
        String callSubtitle = callNumber;
        if (callSubtitle.isEmpty()) {
            callSubtitle = done ? "—" : "Fetching…";
        }
        walletRow.setSubtitle(callSubtitle);
        WalletRow walletRow2 = (WalletRow) this.binding2.whatsAppRow;
        WhatsAppContact whatsAppContact2 = this.wallet;
        String whatsAppNumber = whatsAppContact2 == null ? "" : whatsAppContact2.whatsAppNumber;
        boolean done2 = this.fetching;
        // The whatsAppRow follows the same rule: it starts from "Fetching…" and replaces it with
        // the number or "—".
        if (whatsAppNumber.isEmpty()) {
            if (done2) {
                whatsAppSubtitle = "—";
            }
        } else {
            whatsAppSubtitle = whatsAppNumber;
        }
        walletRow2.setSubtitle(whatsAppSubtitle);
    }
}
