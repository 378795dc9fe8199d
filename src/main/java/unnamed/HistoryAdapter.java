package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class HistoryAdapter extends RecyclerAdapter<CallbackKey> {
    public final boolean showWinDate;
    public final ArrayList items = new ArrayList();

    public HistoryAdapter(boolean showWinDate) {
        this.showWinDate = showWinDate;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(CallbackKey holder, int position) {
        String typeText;
        String dateLabel;
        String winText;
        String mainMode;
        String disawarMode;
        DelegatingViewHolder helperViewHolder = (DelegatingViewHolder) holder;
        HistoryItem game = (HistoryItem) this.items.get(position);
        AdapterSource views = helperViewHolder.source;
        View root = views.root;
        TextView sessionView = views.session;
        Context context = root.getContext();
        TextView title = views.title;
        String titleText = game.title;
        double rawPayout = game.winAmount;
        String status = game.session;
        String mode = game.mode;
        String market = game.market;
        if (titleText.isEmpty()) {
            titleText = CommonUtils.lookupOrEmpty(market);
        }
        title.setText(titleText);
        TextView type = views.type;
        RouteInfo game2 = GameConfig.findGame(market, mode);
        if (game2 != null) {
            typeText = game2.title;
        } else if (mode == null) {
            typeText = "";
        } else {
            typeText = mode;
        }
        type.setText(typeText);
        views.points.setText(Formats.formatAmount(game.payout));
        int glyph = Formats.glyphFor(mode);
        views.chip.setVisibility(glyph == 0 ? View.GONE : View.VISIBLE);
        if (glyph != 0) {
            views.glyph.setImageResource(glyph);
        }
        String sessionLabel = "";
        if ("main".equals(market)) {
            RouteInfo route = GameConfig.findGame(market, mode);
            if (route != null) {
                String lowered = "";
                if ("main".equals(market)) {
                    int kind = route.kind;
                    if ((kind == 1 || kind == 4 || kind == 5) && !(lowered = status.toLowerCase(Locale.ROOT)).isEmpty()) {
                        sessionLabel = Character.toUpperCase(lowered.charAt(0)) + lowered.substring(1);
                    }
                }
            }
        }
        sessionView.setVisibility(sessionLabel.isEmpty() ? View.GONE : View.VISIBLE);
        if (!sessionLabel.isEmpty()) {
            boolean isOpen = "Open".equals(sessionLabel);
            sessionView.setText(sessionLabel);
            sessionView.setBackgroundResource(isOpen ? R.drawable.bg_chip_success : R.drawable.bg_chip_warning);
            sessionView.setTextColor(context.getColor(isOpen ? R.color.success : R.color.warning));
        }
        String rightDigit = game.rightDigit;
        String leftDigit = game.leftDigit;
        String closePanna = game.closePanna;
        String openPanna = game.openPanna;
        String openDigit = game.openDigit;
        String closeDigit = game.closeDigit;
        boolean isMarketMain = "main".equals(market);
        List parts;
        String cellNumber;
        if (isMarketMain) {
            boolean isClose = status.toLowerCase(Locale.ROOT).equals("close");
            if (mode == null) {
                mainMode = "";
            } else {
                mainMode = mode;
            }
            switch (mainMode) {
                case "full_sangam":
                    parts = Formats.twoParts("Open Panna", openPanna, "Close Panna", closePanna);
                    break;
                case "triple_panna":
                case "single_panna":
                case "double_panna":
                    if (isClose) {
                        parts = Formats.singlePart("Close Panna", closePanna);
                    } else {
                        parts = Formats.singlePart("Open Panna", openPanna);
                    }
                    break;
                case "jodi_digit":
                    parts = Formats.singlePart("Jodi Digit", openDigit.concat(closeDigit));
                    break;
                case "half_sangam":
                    if (isClose) {
                        parts = Formats.twoParts("Open Panna", openPanna, "Close Digit", closeDigit);
                    } else {
                        parts = Formats.twoParts("Open Digit", openDigit, "Close Panna", closePanna);
                    }
                    break;
                case "single_digit":
                    if (isClose) {
                        parts = Formats.singlePart("Close Digit", closeDigit);
                    } else {
                        parts = Formats.singlePart("Open Digit", openDigit);
                    }
                    break;
                default:
                    parts = new ArrayList(0);
                    break;
            }
        } else if ("disawar".equals(market)) {
            char part;
            if (mode == null) {
                disawarMode = "";
            } else {
                disawarMode = mode;
            }
            switch (disawarMode) {
                case "left_digit":
                    part = 0;
                    break;
                case "right_digit":
                    part = 1;
                    break;
                case "jodi_digit":
                    part = 2;
                    break;
                default:
                    part = 65535;
                    break;
            }
            switch (part) {
                case '\u0000':
                    parts = Formats.singlePart("Game Number", leftDigit);
                    break;
                case '\u0001':
                    parts = Formats.singlePart("Game Number", rightDigit);
                    break;
                case '\u0002':
                    parts = Formats.singlePart("Game Number", leftDigit.concat(rightDigit));
                    break;
                default:
                    parts = new ArrayList(0);
                    break;
            }
        } else {
            if ("single_digit".equals(mode)) {
                cellNumber = game.digitNumber;
            } else {
                cellNumber = game.pannaNumber;
            }
            parts = Formats.singlePart("Game Number", cellNumber);
        }
        views.partsRow.setVisibility(parts.isEmpty() ? View.GONE : View.VISIBLE);
        if (parts.size() > 0) {
            views.part0Label.setText(((LabelValue) parts.get(0)).label);
            views.part0Value.setText(((LabelValue) parts.get(0)).value);
        }
        views.part1.setVisibility(parts.size() > 1 ? View.VISIBLE : View.GONE);
        if (parts.size() > 1) {
            views.part1Label.setText(((LabelValue) parts.get(1)).label);
            views.part1Value.setText(((LabelValue) parts.get(1)).value);
        }
        TextView textView = views.dateLabel;
        boolean showWin = this.showWinDate;
        if (showWin) {
            dateLabel = "Win Date";
        } else {
            dateLabel = "Bid Date";
        }
        textView.setText(dateLabel);
        views.dateValue.setText(game.date);
        if (Double.isNaN(rawPayout)) {
            winText = null;
        } else {
            winText = "+".concat(Formats.formatAmount(rawPayout));
        }
        views.winRow.setVisibility(winText == null ? View.GONE : View.VISIBLE);
        if (winText != null) {
            views.winText.setText(winText);
        }
    }

    @Override
    public final CallbackKey onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        View inflate = from.inflate(R.layout.home_history_card, parent, false);
        // Each lookup records its id first, so a missing view can be reported by name.
        int i = R.id.chip;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(inflate, R.id.chip);
        if (frameLayout != null) {
            i = R.id.date_label;
            TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.date_label);
            if (textView != null) {
                i = R.id.date_value;
                TextView findChildViewById2 = (TextView) ViewFinder.findChildViewById(inflate, R.id.date_value);
                if (findChildViewById2 != null) {
                    i = R.id.glyph;
                    ImageView findChildViewById3 = (ImageView) ViewFinder.findChildViewById(inflate, R.id.glyph);
                    if (findChildViewById3 != null) {
                        i = R.id.part0_label;
                        TextView findChildViewById4 = (TextView) ViewFinder.findChildViewById(inflate, R.id.part0_label);
                        if (findChildViewById4 != null) {
                            i = R.id.part0_value;
                            TextView findChildViewById5 = (TextView) ViewFinder.findChildViewById(inflate, R.id.part0_value);
                            if (findChildViewById5 != null) {
                                i = R.id.part1;
                                LinearLayout findChildViewById6 = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.part1);
                                if (findChildViewById6 != null) {
                                    i = R.id.part1_label;
                                    TextView findChildViewById7 = (TextView) ViewFinder.findChildViewById(inflate, R.id.part1_label);
                                    if (findChildViewById7 != null) {
                                        i = R.id.part1_value;
                                        TextView findChildViewById8 = (TextView) ViewFinder.findChildViewById(inflate, R.id.part1_value);
                                        if (findChildViewById8 != null) {
                                            i = R.id.parts_row;
                                            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.parts_row);
                                            if (linearLayout != null) {
                                                i = R.id.points;
                                                TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, R.id.points);
                                                if (textView2 != null) {
                                                    i = R.id.session;
                                                    TextView findChildViewById9 = (TextView) ViewFinder.findChildViewById(inflate, R.id.session);
                                                    if (findChildViewById9 != null) {
                                                        i = R.id.title;
                                                        TextView findChildViewById10 = (TextView) ViewFinder.findChildViewById(inflate, R.id.title);
                                                        if (findChildViewById10 != null) {
                                                            i = R.id.type;
                                                            TextView findChildViewById11 = (TextView) ViewFinder.findChildViewById(inflate, R.id.type);
                                                            if (findChildViewById11 != null) {
                                                                i = R.id.win_row;
                                                                LinearLayout findChildViewById12 = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.win_row);
                                                                if (findChildViewById12 != null) {
                                                                    i = R.id.win_text;
                                                                    TextView findChildViewById13 = (TextView) ViewFinder.findChildViewById(inflate, R.id.win_text);
                                                                    if (findChildViewById13 != null) {
                                                                        return new DelegatingViewHolder(new AdapterSource((LinearLayout) inflate, frameLayout, textView, findChildViewById2, findChildViewById3, findChildViewById4, findChildViewById5, findChildViewById6, findChildViewById7, findChildViewById8, linearLayout, textView2, findChildViewById9, findChildViewById10, findChildViewById11, findChildViewById12, findChildViewById13));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        Logger2.fatal("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }
}
