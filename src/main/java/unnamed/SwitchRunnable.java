/*
 * A single Runnable type whose run branches on kind, reading the three Object fields with a
 * different meaning for each kind. Kind 3, set by the four-argument constructor, builds a
 * fragment's content view. Kind 2 forwards a field's text to a bid form. Kind 4 dismisses a dialog
 * and shares text. Any other kind re-validates the amount typed for one bid row, rebuilds the
 * fragment's bid list and refreshes that row. Callers must pass objects of the types each branch
 * casts to, or run throws ClassCastException.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belnonix.R;
import com.belnonix.ui.widget.Field;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class SwitchRunnable implements Runnable {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the fragment, inflater and container in first, second and third for kind 3; the
     * bundle is not kept.
     */
    public SwitchRunnable(BaseFragment bidFragment, LayoutInflater layoutInflater, ViewGroup contentView, Bundle bundle) {
        this.kind = 3;
        this.first = bidFragment;
        this.second = layoutInflater;
        this.third = contentView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // case 0 (a fragment view transition ending) and case 1 (the emoji font loader) were moved
            // to SwitchRunnableInternals.
            case 2 -> {
                BidFormView bidFormView = (BidFormView) this.third;
                ComponentHolder holder = (ComponentHolder) this.second;
                // A change that arrives while the form is rendering is dropped instead of being
                // applied.
                if (!bidFormView.rendering) {
                    bidFormView.applyChange(((Field) holder.delegate).getText(), (String) this.first);
                }
            }
            case 3 -> {
                BaseFragment fragment = (BaseFragment) this.first;
                // The created view is stored in the fragment's contentView field.
                fragment.contentView = fragment.onCreateView((LayoutInflater) this.second, (ViewGroup) this.third);
            }
            case 4 -> {
                Dialog dialog = (Dialog) this.third;
                Context context = (Context) this.first;
                String str2 = (String) this.second;
                // The dialog is dismissed before anything is launched, so it closes whether or not
                // sharing succeeds.
                dialog.dismiss();
                try {
                    // The text is URL-encoded into a whatsapp: URI. If no app handles that URI,
                    // startActivity throws ActivityNotFoundException, a RuntimeException, which
                    // leads to the fallback below.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("whatsapp://send?text=" + Uri.encode(str2))));
                } catch (RuntimeException unused) {
                    // The fallback offers a plain-text share chooser started with
                    // FLAG_ACTIVITY_NEW_TASK; if that fails too, the exception is swallowed and
                    // nothing is shown.
                    Intent putExtra = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, str2);
                    try {
                        context.startActivity(Intent.createChooser(putExtra, context.getString(R.string.share_title)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (RuntimeException unused2) {
                    }
                }
            }
            default -> {
                GameState gameState = (GameState) this.third;
                ListItemHolder listItemHolder = (ListItemHolder) this.first;
                BannerStyle bannerStyle = (BannerStyle) this.second;
                // This branch acts only for an unselected row that has a title, and further on
                // only while the fragment has a special section and is not awaiting a reply.
                if (!listItemHolder.selected) {
                    String title = listItemHolder.title;
                    if (title != null) {
                        BetController controller = gameState.controller;
                        String input = ((EditText) (bannerStyle.editText)).getText().toString();
                        BidFragment fragment2 = controller.fragment;
                        GameState section = fragment2.specialSection;
                        if (!(section == null || fragment2.awaitingReply)) {
                            BidSlipViews bidSlipViews = section.views;
                            List list = fragment2.bids;
                            String betKey = fragment2.getBetKey();
                            BetLimits limits = fragment2.createSnapshot();
                            long minPoints = limits.minPoints;
                            // keep at most six digits of the typed amount
                            String filterDigits;
                            if (input != null) {
                                int length = input.length();
                                int digitCount = 0;
                                StringBuilder builder = null;
                                // Skips non-digits and stops after the sixth digit, so "a1b2
                                // 345678" becomes "123456"; a null input or one with no digits
                                // gives "".
                                for (int index = 0; index < length && digitCount < 6; index++) {
                                    char charAt = input.charAt(index);
                                    if (charAt >= '0' && charAt <= '9') {
                                        if (builder == null) {
                                            builder = new StringBuilder(6);
                                        }
                                        builder.append(charAt);
                                        digitCount++;
                                    }
                                }
                                if (builder != null) {
                                    filterDigits = builder.toString();
                                } else {
                                    filterDigits = "";
                                }
                            } else {
                                filterDigits = "";
                            }
                            // The bid key is built from the section's digit text and the row
                            // title.
                            BetKeyParts keyParts = BetKeyParts.of((String) bidSlipViews.digit, title);
                            // For jodi_digit and full_sangam the key uses the fixed value "open"
                            // in place of the fragment's betKey.
                            String makeKey = BidUtils.makeKey(keyParts.type, BidUtils.joinNonEmpty(keyParts.key, keyParts.detail), (("jodi_digit".equals(keyParts.type) || "full_sangam".equals(keyParts.type)) ? "open" : betKey));
                            // arrayList gets every bid whose key differs; the first bid with this
                            // row's key is remembered as existingRawBid and left out.
                            ArrayList arrayList = new ArrayList(list.size());
                            Iterator it = list.iterator();
                            BetEntry existingRawBid = null;
                            while (it.hasNext()) {
                                BetEntry entry = (BetEntry) it.next();
                                if (!entry.matchKey.equals(makeKey)) {
                                    arrayList.add(entry);
                                } else if (existingRawBid == null) {
                                    existingRawBid = entry;
                                }
                            }
                            CoreHelper coreHelper;
                            // An empty amount removes this row's bid and reports no error.
                            if (filterDigits.isEmpty()) {
                                coreHelper = new CoreHelper(Collections.unmodifiableList(arrayList), null, (byte) 7);
                            } else {
                                long parsePoints = BidUtils.parsePoints(filterDigits);
                                // parsePoints returns Long.MIN_VALUE for an amount it cannot
                                // parse.
                                boolean invalid = parsePoints == Long.MIN_VALUE;
                                String error = "";
                                String error3;
                                // The checks run in order minimum, maximum, available. With min
                                // 10, max 5000, available 1000 and other bids totalling 800: 50
                                // passes; 300 gives 1100 > 1000, so "Low points"; 6000 gives "Max
                                // 5000"; 5 gives "Min 10"; 0 or an unparsable amount gets the
                                // empty error text, which still counts as an error because it is
                                // not null.
                                if (!invalid && parsePoints >= minPoints) {
                                    long maxPoints = limits.maxPoints;
                                    if (parsePoints > maxPoints) {
                                        error3 = "Max " + maxPoints;
                                    } else if (ViewUtils.totalOf(arrayList) + parsePoints > limits.availablePoints) {
                                        error3 = "Low points";
                                    } else {
                                        error3 = null;
                                    }
                                } else {
                                    error3 = !invalid && parsePoints != 0L ? "Min " + minPoints : error;
                                }
                                if (error3 != null) {
                                    // On an error the row's bid stays out of the list, because
                                    // arrayList was built without it.
                                    coreHelper = new CoreHelper(Collections.unmodifiableList(arrayList), error3, (byte) 7);
                                } else if (existingRawBid != null) {
                                    // An existing bid is updated in place: the list is rebuilt
                                    // from the original and every entry with this key gets the new
                                    // points, so order is kept.
                                    ArrayList arrayList5 = new ArrayList(list.size());
                                    Iterator it3 = list.iterator();
                                    while (it3.hasNext()) {
                                        BetEntry entry2 = (BetEntry) it3.next();
                                        arrayList5.add(entry2.matchKey.equals(makeKey) ? new BetEntry(entry2, entry2.label, parsePoints) : entry2);
                                    }
                                    coreHelper = new CoreHelper(Collections.unmodifiableList(arrayList5), null, (byte) 7);
                                } else {
                                    // With no existing bid, the new bid is appended at the end.
                                    arrayList.add(BidUtils.newBet(keyParts.type, keyParts.key, keyParts.detail, betKey, parsePoints));
                                    coreHelper = new CoreHelper(Collections.unmodifiableList((List) arrayList), null, (byte) 7);
                                }
                            }
                            List newBids = (List) coreHelper.first;
                            String errorMessage = (String) coreHelper.second;
                            // The amount slot holds per-title error state: it is cleared on
                            // success and set to the typed digits and the message on an error.
                            HashMap hashMap = (HashMap) bidSlipViews.amount;
                            if (errorMessage == null) {
                                hashMap.remove(title);
                            } else {
                                hashMap.put(title, new BetSnapshot(filterDigits, errorMessage));
                            }
                            // The summary is rebuilt from the new bid list and stored in the
                            // remove slot.
                            bidSlipViews.remove = ViewUtils.buildSummary((String) bidSlipViews.digit, betKey, newBids);
                            fragment2.setBids(newBids, true);
                            GameState section2 = fragment2.specialSection;
                            // Only the row for this title is refreshed, and only if the section
                            // still holds state for it.
                            ListItemHolder listItemHolder2 = (ListItemHolder) section2.states.get(title);
                            if (listItemHolder2 != null) {
                                section2.refresh(listItemHolder2);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The argument order is third, first, second, then kind.
     */
    public SwitchRunnable(Object third, Object first, Object second, byte kind) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;
    }
}
