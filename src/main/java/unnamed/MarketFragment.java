/*
 * Shows the games of one market as a grouped list. onCreateView adds a chart header, binds the
 * closed-note banner and the RecyclerView, builds the adapter, and then calls refreshList to fill
 * it. fetchData sends a request built from the market's key and type. onDestroyView drops the
 * binding and the adapter, so any later refreshList call returns at once.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnonix.R;
import com.belnonix.ui.widget.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that lists the games of one market.
 */
public final class MarketFragment extends PushedScreenFragment {

    public BidSlipViews binding;
    public TileAdapter adapter;

    public BidResult market;

    @Override
    public final void fetchData() {
        BidResult m = this.market;
        String marketId = m.key;
        String marketDate = m.type;
        request(
            new LoadingState((byte) 7),
            new MarketRequest(this, marketId, marketDate, (byte) 3),
            new CallbackDispatcher((byte) 0));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Add the market chart header
        View headerView = inflater.inflate(R.layout.home_header_chart,
                (LinearLayout) viewHolder.root, false);
        // The header's view is passed to Navigator.bind along with a dispatcher on this fragment
        // with id 26.
        Navigator.bind(headerView,
                new TaskDispatcher(this, (byte) 26));
        ((LinearLayout) viewHolder.root).addView(headerView);

        // Set up content list
        View view = inflater.inflate(R.layout.home_tournament, container, false);
        // id always names the view being looked up, so the report below names the view that was
        // missing: closed_note if the banner is absent, list if the list is absent.
        int id = R.id.closed_note;
        Banner closedNote = (Banner) ViewFinder.find(view, R.id.closed_note);
        if (closedNote != null) {
            id = R.id.list;
            RecyclerView list = (RecyclerView) ViewFinder.find(view, R.id.list);
            if (list != null) {
                LinearLayout layout = (LinearLayout) view;
                binding = new BidSlipViews(layout, closedNote, list, (byte) 11);
                MultiCallback touchCallback = new MultiCallback(this, (byte) 10);
                adapter = new TileAdapter(touchCallback);
                RecyclerView list2 = (RecyclerView) binding.secondChild;
                initList();
                list2.setLayoutManager(new LinearLayoutManager(list2.getContext()));
                ((RecyclerView) binding.secondChild).setAdapter(adapter);
                refreshList();
                return (LinearLayout) binding.root;
            }
        }
        // Reached only when a required view is missing. The missing resource name is reported, and
        // null is returned instead of a view.
        Logger2.report("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final String getTitle() {
        BidResult m = this.market;
        // The market's own name wins if it is non-empty. Otherwise the name comes from
        // GameConfig.marketNames by market type, and "Game" is the fallback, including when market
        // is null.
        if (m != null) {
            String s = m.name;
            if (s != null && !s.isEmpty()) {
                return s;
            }
        }
        if (m != null) {
            String n = (String) GameConfig.marketNames.get(m.type);
            return n != null ? n : "Game";
        }
        return "Game";
    }

    public final void refreshList() {
        if (binding == null) return;

        BidResult m = this.market;
        // A null market counts as open, so the banner is hidden in that case.
        boolean closedToday = m != null && !m.active;

        // setup closing message ...
        if (closedToday) {
            ((Banner) binding.firstChild)
                    .showMessage(4, "This market's taking a break \u2014 check back when it reopens.");
        } else {
            ((Banner) binding.firstChild).hide();
        }

        // init list with games ...
        TileAdapter targetAdapter = adapter;
        BidResult m2 = this.market;
        String marketId = m2.type;
        boolean openActive = m2.openActive;
        ArrayList list = new ArrayList();
        for (RouteInfo g : (List<RouteInfo>) GameConfig.getMarketGames(marketId)) {
            // A game that needs the open session is left out once that session has closed.
            if (openActive || !g.needsOpenSession) {
                String description = g.description;
                // Only adjacent games with equal descriptions share a group. For example,
                // descriptions A, A, B, A give three groups: A, B, A.
                int lastIdx = list.size() - 1;
                MarketGroup current = list.isEmpty() ? null : (MarketGroup) list.get(lastIdx);
                if (current == null || !current.title.equals(description)) {
                    current = new MarketGroup(description);
                    list.add(current);
                }
                current.routes.add(g);
            }
        }
        // The closed flag and the new items are set before notifyDataSetChanged, so the adapter
        // rebinds with both at once.
        targetAdapter.closed = closedToday;
        ArrayList listItems = targetAdapter.items;
        listItems.clear();
        for (int i = 0, s = list.size(); i < s; i++) {
            MarketGroup category = (MarketGroup) list.get(i);
            // The flat list mixes String header rows and RouteInfo rows. A group with an empty
            // title adds no header, but its routes are still added.
            if (!category.title.isEmpty()) listItems.add(category.title);
            listItems.addAll(category.routes);
        }
        targetAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onDestroyView() {
        // Nulling binding makes refreshList stop at its first check once the view is gone.
        this.binding = null;
        this.adapter = null;
        super.onDestroyView();
    }
}
