/*
 * Holds one of three sets of references, chosen by which constructor runs: sixteen column keys of
 * a history answer, or sixteen views of the withdraw screen or of the easy panel. Each constructor
 * stores its arguments as given, with no checks, so a null argument stays null. The view fields
 * are typed Object, so readers cast them back, as ChipPick does when it casts leftField or
 * rightField to Field. root and actionButton are the only fields set by two constructors; reading
 * a field of another group returns null.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonix.ui.widget.Field;

/**
 * Sixteen named parts, three uses: the column keys of a bid or win history answer, the views of
 * the withdraw screen, and the views of the easy bid panel (bid_easy). Each constructor sets its
 * own group; the other groups stay null.
 */
public final class ColumnNames {
    // History columns; a null key marks a column the answer lacks.
    public String methodName;
    public String gameNameKey;
    public String gameTypeKey;
    public String sessionKey;
    public String openDigitKey;
    public String closeDigitKey;
    public String openPannaKey;
    public String closePannaKey;
    public String leftDigitKey;
    public String rightDigitKey;
    public String digitKey;
    public String pannaKey;
    public String bidPointsKey;
    public String winPointsKey;
    public String biddedAtKey;
    public String wonAtKey;
    // Withdraw screen and easy panel.
    public Object root;
    /**
     * Holds the withdraw screen's action button or the easy panel's add button, depending on the
     * constructor used.
     */
    public Object actionButton;
    // Withdraw screen.
    public Object amountField;
    public Object banner;
    public Object bar;
    public Object emptyPanel;
    public Object failedPanel;
    public Object failedText;
    public Object formPanel;
    public Object loadingPanel;
    public Object methods;
    public Object historyRow;
    public Object manageRow;
    public Object strip;
    public Object windowNote;
    public Object windowText;
    // Easy panel.
    public Object leftField;
    public Object rightField;
    public Object slip;
    public Object leftChipScroll;
    public Object leftChips;
    public Object rightChipScroll;
    public Object rightChips;
    public Object closeOption;
    public Object closeLabel;
    public Object closeIcon;
    public Object openOption;
    public Object openLabel;
    public Object openIcon;
    public Object sessionOptions;

    /**
     * Sets methodName and the fifteen column keys exactly as passed; every view field stays null,
     * so this instance serves only for reading history columns.
     */
    public ColumnNames(String methodName, String gameNameKey, String gameTypeKey, String sessionKey,
            String openDigitKey, String closeDigitKey, String openPannaKey, String closePannaKey, String leftDigitKey,
            String rightDigitKey, String digitKey, String pannaKey, String bidPointsKey, String winPointsKey,
            String biddedAtKey, String wonAtKey) {
        this.methodName = methodName;
        this.gameNameKey = gameNameKey;
        this.gameTypeKey = gameTypeKey;
        this.sessionKey = sessionKey;
        this.openDigitKey = openDigitKey;
        this.closeDigitKey = closeDigitKey;
        this.openPannaKey = openPannaKey;
        this.closePannaKey = closePannaKey;
        this.leftDigitKey = leftDigitKey;
        this.rightDigitKey = rightDigitKey;
        this.digitKey = digitKey;
        this.pannaKey = pannaKey;
        this.bidPointsKey = bidPointsKey;
        this.winPointsKey = winPointsKey;
        this.biddedAtKey = biddedAtKey;
        this.wonAtKey = wonAtKey;
    }

    /**
     * Sets root, actionButton and the fourteen withdraw fields; the history keys and easy panel
     * fields stay null. strip is the only parameter typed Object, so any value is accepted there,
     * while the others take the listed view types.
     */
    public ColumnNames(LinearLayout root, Button actionButton, View amountField, View banner, LinearLayout bar,
            LinearLayout emptyPanel, LinearLayout failedPanel, TextView failedText, LinearLayout formPanel,
            LinearLayout loadingPanel, LinearLayout methods, View historyRow, View manageRow, Object strip,
            LinearLayout windowNote, TextView windowText) {
        this.root = root;
        this.actionButton = actionButton;
        this.amountField = amountField;
        this.banner = banner;
        this.bar = bar;
        this.emptyPanel = emptyPanel;
        this.failedPanel = failedPanel;
        this.failedText = failedText;
        this.formPanel = formPanel;
        this.loadingPanel = loadingPanel;
        this.methods = methods;
        this.historyRow = historyRow;
        this.manageRow = manageRow;
        this.strip = strip;
        this.windowNote = windowNote;
        this.windowText = windowText;
    }

    /**
     * Sets root, actionButton from add, and the fourteen easy panel fields; the history keys and
     * withdraw fields stay null.
     */
    public ColumnNames(LinearLayout root, Button add, Field fieldA, Field fieldB, BidSlipViews points,
            HorizontalScrollView suggestA, LinearLayout suggestARow, HorizontalScrollView suggestB,
            LinearLayout suggestBRow, LinearLayout variantClose, TextView variantCloseLabel, ImageView variantCloseRadio,
            LinearLayout variantOpen, TextView variantOpenLabel, ImageView variantOpenRadio, LinearLayout variants) {
        this.root = root;
        this.actionButton = add;
        // ChipPick with kind 0 writes a tapped suggestion into this field and with kind 1 into
        // rightField, so swapping fieldA and fieldB here swaps where chip text lands.
        this.leftField = fieldA;
        this.rightField = fieldB;
        // The points parameter, a BidSlipViews, is kept under the name slip.
        this.slip = points;
        this.leftChipScroll = suggestA;
        this.leftChips = suggestARow;
        this.rightChipScroll = suggestB;
        this.rightChips = suggestBRow;
        // The close and open options each store a container, a label and a radio icon; the
        // variants parameter is stored as sessionOptions.
        this.closeOption = variantClose;
        this.closeLabel = variantCloseLabel;
        this.closeIcon = variantCloseRadio;
        this.openOption = variantOpen;
        this.openLabel = variantOpenLabel;
        this.openIcon = variantOpenRadio;
        this.sessionOptions = variants;
    }
}
