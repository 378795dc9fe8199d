/*
 * Builds the history tab's list. Each market name that passes the channel filter gets two
 * WalletRow rows in the games container, bids first and then wins, and each row opens its history
 * through an EventPoster. The three overrides give ScaffoldTabFragment this screen's tab index,
 * banner text and content view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belnonix.R;
import com.belnonix.screens.wallet.WalletRow;

import java.util.ArrayList;

/**
 * History tab: for each market kind the app offers, a bid history row and a win history row,
 * which open HomeHistoryFragment through EventPoster(game, 0) and EventPoster(game, 1).
 */
public final class FeedFragment extends ScaffoldTabFragment {

    @Override
    public final int getCurrentTab() {
        return 1;
    }

    @Override
    public final String getBannerText() {
        return getString(R.string.nav_history);
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.feed_history, parent, false);
        // Without the games container no rows can be built, so the missing id is logged and a null
        // view is returned.
        LinearLayout games = (LinearLayout) ViewFinder.find(root, R.id.games);
        if (games == null) {
            Logger2.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.games)));
            return null;
        }
        // names and labels are parallel: labels[i] is the display text for names.get(i) and fills
        // both row titles.
        ArrayList names = CommonUtils.filterKnownChannels(GameNames.all);
        String[] labels = CommonUtils.resolveAll(names);
        for (int i = 0; i < names.size(); i++) {
            String game = (String) names.get(i);
            // kind 0 is the bid row and kind 1 the win row. The same value picks the icon, title,
            // subtitle and EventPoster byte, so two markets give four rows: bid, win, bid, win.
            for (int kind = 0; kind < 2; kind++) {
                // Inflated unattached so the games layout params apply, and the addView below does
                // the one attach.
                WalletRow row = (WalletRow) inflater.inflate(R.layout.feed_history_row, games, false);
                row.setIcon(kind == 0 ? R.drawable.ic_clock : R.drawable.ic_check_circle);
                row.setTitle(getString(kind == 0 ? R.string.feed_bids_fmt : R.string.feed_wins_fmt, labels[i]));
                row.setSubtitle(getString(kind == 0 ? R.string.feed_bids_sub : R.string.feed_wins_sub));
                Navigator.setOnClick(row, new EventPoster(game, (byte) kind));
                games.addView(row);
            }
        }
        return root;
    }
}
