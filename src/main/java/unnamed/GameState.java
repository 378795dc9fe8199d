package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belnonix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The special section of BetSlipFragment: a row per number of the game, each with its own points.
 * Typing points in a row puts that number in the cart (SwitchRunnable, default kind); clearing them
 * takes it out. views is the section's BidSlipViews (kind 20): the game name (digit), refused
 * entries by number (amount) and the cart's points by number (remove).
 */
public final class GameState extends RecyclerAdapter<CallbackKey> {
    /** Below the view types of the bid sections and the cart, beside BulkSection.CELL. */
    public static final int ROW = 31;

    public final BidSlipViews views;
    public final BetController controller;
    /** The numbers of the game, one row each. */
    public final List items;
    /** The bound row of each number. */
    public final HashMap states = new HashMap();
    public CacheLimits currencyFormat = CacheLimits.defaults();

    public GameState(BidSlipViews views, BetController controller) {
        this.views = views;
        this.controller = controller;
        ArrayList numbers = new ArrayList();
        List options = ViewFinder.findOptions((String) views.digit);
        if (!options.isEmpty()) {
            numbers.addAll(((BetOption) options.get(0)).values);
        }
        this.items = numbers;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ROW;
    }

    @Override
    public CallbackKey onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.bid_special_row, parent, false);
        final BannerStyle binding = BannerStyle.bindRow(row);
        final ListItemHolder holder = new ListItemHolder(binding);
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                new SwitchRunnable(GameState.this, holder, binding, (byte) 5).run();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(CallbackKey viewHolder, int position) {
        ListItemHolder holder = (ListItemHolder) viewHolder;
        String title = (String) this.items.get(position);
        if (holder.title != null && this.states.get(holder.title) == holder) {
            this.states.remove(holder.title);
        }
        holder.title = title;
        holder.position = position;
        this.states.put(title, holder);
        ((TextView) holder.itemView.findViewById(R.id.special_number)).setText(title);
        // selected keeps the text set here from being read back as typed points.
        holder.selected = true;
        BetSnapshot refused = (BetSnapshot) ((HashMap) this.views.amount).get(title);
        Long points = (Long) cartPoints().get(title);
        String text = refused != null ? refused.text : points != null ? String.valueOf(points) : "";
        EditText editText = holder.binding.editText;
        if (!text.equals(editText.getText().toString())) {
            editText.setText(text);
        }
        holder.selected = false;
        showError(holder, refused);
    }

    /** Shows the row's refusal, if any, after its points were typed; the typed text is left as it is. */
    public void refresh(ListItemHolder holder) {
        showError(holder, (BetSnapshot) ((HashMap) this.views.amount).get(holder.title));
    }

    public void showError(ListItemHolder holder, BetSnapshot refused) {
        TextView error = holder.binding.message;
        boolean show = refused != null && refused.error != null && !refused.error.isEmpty();
        error.setText(show ? refused.error : "");
        error.setVisibility(show ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(refused == null && cartPoints().containsKey(holder.title));
    }

    /** The cart's points by number for this game and the session now in force. */
    public Map cartPoints() {
        BidFragment fragment = this.controller.fragment;
        return ViewUtils.mergeBids((String) this.views.digit, fragment.getBetKey(), fragment.bids);
    }
}
