package unnamed;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnonix.R;
import com.belnonix.ui.widget.Field;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class DisawarBidFragment extends PushedScreenFragment {
    public static final AtomicLong nextId = new AtomicLong();

    public final String gameName;
    public final BidResult gameInfo;
    public final RouteInfo bidGame;
    public final List betTypes;

    public BidResult market;
    public List bids = Collections.emptyList();

    public BidSlipAdapter cartAdapter;
    public BetFormPresenter cardBinder;

    public BidBinding binding;
    public ResultMessage message;
    public Dialog dialog;
    public CacheLimits limits = CacheLimits.defaults();

    public TaggedHolder messageHelper;
    public CoreHelper gameHeader;

    public boolean placingBid;
    public boolean replyMissing;
    public boolean hideReview;

    public final TaggedHolder sendCallback;
    public final ComponentHolder cartListener;
    public final RefreshTask refreshTask;

    public DisawarBidFragment(BidResult gameRow, String shareMessage) {
        this.refreshTask = new RefreshTask(this, (byte) 2);
        this.sendCallback = new TaggedHolder(this, (byte) 10);
        this.cartListener = new ComponentHolder(this);

        this.gameInfo = gameRow;
        String key = gameRow.type;
        this.gameName = key;
        RouteInfo config = GameConfig.findGame(key, shareMessage);
        List types;
        if (config == null) {
            types = Collections.emptyList();
        } else {
            List triples = DigitTriples.ascendingTriples;
            List digits = DigitSets.singleDigits;
            int cat = Strings.categoryOf(config.code);
            if (cat != 0) {
                if (cat != 1) {
                    if (cat == 2) {
                        types = Collections.singletonList(new BetOption("digits", "Jodi Digit", DigitSets.twoDigitStrings));
                    } else if (cat == 3) {
                        types = Collections.singletonList(new BetOption("digits", config.title, config.itemsForKind()));
                    } else if (cat == 4) {
                        List closeItems = config.itemsForKind();
                        types = Collections.unmodifiableList(Arrays.asList(
                                new BetOption("digits",  "Open Digit",  digits),
                                new BetOption("digits2", "Close Panna", closeItems))
                        );
                    } else if (cat != 5) {
                        types = Collections.emptyList();
                    } else {
                        List s = config.itemsForKind();
                        types = Collections.unmodifiableList(Arrays.asList(
                                new BetOption("digits", "Open Panna",  s),
                                new BetOption("digits2", "Close Panna", s))
                        );
                    }
                } else {
                    types = Collections.singletonList(new BetOption(
                            "digits",
                            config.title,
                            digits
                    ));
                }
            } else {
                types = Collections.singletonList(new BetOption(
                        "digits",
                        config.title,
                        digits
                ));
            }
        }
        boolean flag = false;
        if (config != null && config.separator == '\u0000' && !types.isEmpty()) {
            flag = true;
        }
        this.bidGame = flag ? config : null;
        this.betTypes = flag ? types : Collections.emptyList();
        this.market = gameRow;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        if (this.bidGame == null) {
            return inflater.inflate(R.layout.bid_not_found, container, false);
        }
        View root = inflater.inflate(R.layout.bid_disawar, container, false);
        int id = R.id.bets;
        TextView bets = (TextView) ViewFinder.find(root, id);
        if (bets != null) {
            id = R.id.dock;
            LinearLayout dock = (LinearLayout) ViewFinder.find(root, id);
            if (dock != null) {
                id = R.id.footer;
                LinearLayout footer = (LinearLayout) ViewFinder.find(root, id);
                if (footer != null) {
                    id = R.id.list;
                    RecyclerView list = (RecyclerView) ViewFinder.find(root, id);
                    if (list != null) {
                        id = R.id.message;
                        View messageView = ViewFinder.find(root, id);
                        if (messageView != null) {
                            BannerStyle messageBinding = BannerStyle.bind(messageView);
                            id = R.id.review;
                            Button review = (Button) ViewFinder.find(root, id);
                            if (review != null) {
                                id = R.id.total;
                                TextView total = (TextView) ViewFinder.find(root, id);
                                if (total != null) {
                                    this.binding = new BidBinding((LinearLayout) root, bets, dock, footer, list, messageBinding, review, total);

                                    Object headerInstance = CoreHelper.instance;
                                    ((FrameLayout) this.baseBinding.containerView).setVisibility(View.VISIBLE);
                                    FrameLayout headerFrame = (FrameLayout) this.baseBinding.containerView;
                                    this.gameHeader = new CoreHelper(headerFrame, inflater, bidGame);
                                    this.placingBid = false;

                                    if (this.replyMissing) {
                                        this.replyMissing = false;
                                        this.bids = Collections.emptyList();
                                        this.message = ResultMessage.of("We did not get a reply, so your bids may or may not have been placed. Your cart was cleared so nothing is sent twice. Check Bid History before bidding again.");
                                    }
                                    ((RecyclerView) this.binding.list).setLayoutManager(new LinearLayoutManager(requireActivity()));
                                    ((RecyclerView) this.binding.list).setItemAnimator(null);
                                    View bidEntryFrame = (RecyclerView) this.binding.list;
                                    LayoutChangeListener changeListener = new LayoutChangeListener(bidEntryFrame, (byte) 4);
                                    bidEntryFrame.addOnLayoutChangeListener(changeListener);

                                    View entryRoot = inflater.inflate(R.layout.bid_disawar_card, (RecyclerView) this.binding.list, false);

                                    id = R.id.add;
                                    Button addButton = (Button) ViewFinder.find(entryRoot, id);
                                    if (addButton != null) {
                                        id = R.id.amount;
                                        View amountView = ViewFinder.find(entryRoot, id);
                                        if (amountView != null) {
                                            BidSlipViews amountBinding = BidSlipViews.bind(amountView);
                                            id = R.id.closed;
                                            View closedView = ViewFinder.find(entryRoot, id);
                                            if (closedView != null) {
                                                BannerStyle closedBinding = BannerStyle.bind(closedView);
                                                id = R.id.digits;
                                                Field digits = (Field) ViewFinder.find(entryRoot, id);
                                                if (digits != null) {
                                                    id = R.id.limits;
                                                    TextView limits = (TextView) ViewFinder.find(entryRoot, id);
                                                    if (limits != null) {
                                                        LinearLayout parent = (LinearLayout) entryRoot;
                                                        ErrorViewBinding formBinding = new ErrorViewBinding(parent, addButton, amountBinding, closedBinding, digits, limits);
                                                        this.cardBinder = new BetFormPresenter(formBinding, this.betTypes, this.sendCallback);
                                                        BetFormPresenter presenter = this.cardBinder;
                                                        presenter.bindRange(this.limits);
                                                        LinearLayout cardRoot = (LinearLayout) presenter.container;
                                                        BidSection spacer = new BidSection(17, cardRoot, true, 0.0F, 0.0F);
                                                        this.cartAdapter = new BidSlipAdapter((String) this.bidGame.title, this.cartListener);
                                                        ((RecyclerView) this.binding.list).setAdapter(new ConcatAdapter(new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(), spacer, this.cartAdapter));
                                                        BannerStyle hintView = (BannerStyle) this.binding.message;
                                                        BidFragmentRunnable dismiss = new BidFragmentRunnable(this, (byte) 3);
                                                        this.messageHelper = new TaggedHolder(hintView, dismiss);
                                                        BidClickListener listener = new BidClickListener(this, (byte) 1);
                                                        ((Button) this.binding.review).setOnClickListener(listener);
                                                        this.hideReview = false;
                                                        LayoutChangeListener rootListener = new LayoutChangeListener(this, (byte) 0);
                                                        ((LinearLayout) this.binding.root).addOnLayoutChangeListener(rootListener);
                                                        this.updateClosedState();
                                                        this.updateCart();
                                                        if (this.binding != null) {
                                                            TaggedHolder holder = this.messageHelper;
                                                            ResultMessage msg = this.message;
                                                            if (msg == null) {
                                                                holder.hideBanner();
                                                            } else {
                                                                boolean success = msg.success;
                                                                holder.showBanner(success ? 1 : 0, (String) msg.text);
                                                            }
                                                            this.updateReviewVisibility();
                                                        }
                                                        return (LinearLayout) this.binding.root;
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    Logger2.logError("Missing required view with ID: ".concat(entryRoot.getResources().getResourceName(id)));
                                    return null;
                                }
                            }
                        }
                    }
                }
            }
        }
        Logger2.logError("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final boolean canLeave() {
        if (this.bidGame != null) {
            if (this.replyMissing) {
                return true;
            }
            if (!this.bids.isEmpty()) {
                this.dialog = Dialogs.showConfirm(
                        requireActivity(),
                        getString(R.string.bid_discard_title),
                        "You have " + BidUtils.pluralize("unsent bid", this.bids.size()) + ". Discard them and go back?",
                        getString(R.string.bid_discard),
                        new BidFragmentRunnable(this, (byte) 0)
                );
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean hasBidGame() {
        return this.bidGame != null;
    }

    @Override
    public final void onScreenResume() {
        if (this.bidGame != null) {
            this.requestStatus();
            this.loadBids(null);
            RefreshTask task = this.refreshTask;
            AppThreads.cancel(task);
            AppThreads.postDelayed(task, 60000L);
        }
    }

    @Override
    public final void onScreenPause() {
        AppThreads.cancel(this.refreshTask);
    }

    @Override
    public final void onDestroyView() {
        AppThreads.cancel(this.refreshTask);
        this.dismissDialog();
        this.binding = null;
        this.gameHeader = null;
        this.cardBinder = null;
        this.cartAdapter = null;
        this.messageHelper = null;
        super.onDestroyView();
    }

    @Override
    public final String getTitle() {
        return this.getGameTitle();
    }

    public final void dismissDialog() {
        Dialog d = this.dialog;
        if (d != null) {
            if (d.isShowing()) {
                d.dismiss();
            }
            this.dialog = null;
        }
    }

    public final void updateReviewVisibility() {
        boolean isFooterGone = ((LinearLayout) this.binding.footer).getVisibility() != View.VISIBLE;
        boolean visible = true;
        boolean messageGone = ((LinearLayout) ((BannerStyle) this.messageHelper.value).root).getVisibility() != View.VISIBLE;
        if (!isFooterGone || !messageGone) {
            visible = false;
        }
        if (!visible) {
            ((LinearLayout) this.binding.dock).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) this.binding.dock).setVisibility(View.GONE);
        }
    }

    public final String getGameTitle() {
        String custom = null;
        if (this.market != null) {
            custom = this.market.name;
        }
        if (custom != null && !custom.trim().isEmpty()) {
            return custom.trim();
        }
        String name = (String) GameConfig.marketNames.get(this.gameName);
        if (name != null) {
            return name;
        }
        return this.getString(R.string.bid_game_fallback);
    }

    public final void requestStatus() {
        LoadingState fetch = new LoadingState((byte) 7);
        BidsCallback onSuccess = new BidsCallback(this, (byte) 2);
        CallbackDispatcher onFailure = new CallbackDispatcher((byte) 0);
        this.runTask(fetch, onSuccess, onFailure);
    }

    public final void loadBids(BidsCallback callback) {
        TaskCallable fetch = new TaskCallable(this, (byte) 1);
        CallbackAdapter onSuccess = new CallbackAdapter(this, callback, (byte) 1);
        ResultCallback onFailure = new ResultCallback(callback, (byte) 0);
        this.runTask(fetch, onSuccess, onFailure);
    }

    public final void updateSummary() {
        if (this.binding != null) {
            ViewUtils.setText(this.binding.bets, BidUtils.pluralize("bet", this.bids.size()));
            ViewUtils.setText((TextView) this.binding.total, AppState.format(MenuBuilder.sumAmounts(this.bids)));

            boolean isEnabledPlacing = !this.replyMissing && !this.placingBid;
            ViewUtils.setText((Button) this.binding.review, this.getString(isEnabledPlacing ? R.string.bid_review_place : R.string.bid_placing));
            ((Button) this.binding.review).setEnabled(!this.bids.isEmpty() && !this.replyMissing && !this.placingBid && !ErrorMessages.isClosed(this.market));
            ((LinearLayout) this.binding.footer).setVisibility(this.hideReview ? View.GONE : View.VISIBLE);
            this.updateReviewVisibility();
        }
    }

    public final void updateClosedState() {
        if (this.binding != null) {
            String title = this.getGameTitle();
            BaseBinding base = this.baseBinding;
            if (base != null) {
                base.titleView.setText(title);
            }

            this.gameHeader.bindHeader(this.market, this.gameName);
            BetFormPresenter presenter = this.cardBinder;
            boolean closed = ErrorMessages.isClosed(this.market);
            TaggedHolder holder = (TaggedHolder) presenter.dispatcher;
            if (closed) {
                holder.showBanner(0, "This market is closed right now — betting isn't available.");
            } else {
                holder.hideBanner();
            }
            ((Button) ((ErrorViewBinding) presenter.host).addButton).setEnabled(!closed);
        }
    }

    public final void updateCart() {
        if (this.binding != null) {
            BidSlipAdapter adapter = this.cartAdapter;
            List newList = this.bids;
            boolean enabled = !this.replyMissing;
            int oldItemCount = adapter.getItemCount();
            adapter.rows = newList;
            adapter.enabled = enabled;
            int newItemCount = adapter.getItemCount();
            int oldSize = Math.min(oldItemCount, newItemCount);
            if (oldSize > 0) {
                adapter.notifyItemRangeChanged(0, oldSize);
            }

            if (newItemCount > oldItemCount) {
                adapter.notifyItemRangeInserted(oldSize, newItemCount - oldItemCount);
            } else if (oldItemCount > newItemCount) {
                adapter.notifyItemRangeRemoved(oldSize, oldItemCount - newItemCount);
            }

            this.updateSummary();
        }
    }

    public final void setMessage(ResultMessage msg) {
        if (msg == null && this.message == null) {
            return;
        }
        this.message = msg;
        if (this.binding != null) {
            TaggedHolder holder = this.messageHelper;
            if (msg == null) {
                holder.hideBanner();
            } else {
                boolean success = msg.success;
                holder.showBanner(success ? 1 : 0, (String) msg.text);
            }
            this.updateReviewVisibility();
        }
    }

    public final void showMessage(String text) {
        this.setMessage(ResultMessage.of(text));
        FeedbackUtils.hideKeyboard(this.requireActivity());
    }
}
