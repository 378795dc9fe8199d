/*
 * Holds the passbook tab's root layout and its eight child views as final fields. All eight are
 * typed as plain View, so a caller that needs a widget's own methods has to cast.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/** Views of wallet_statement, the passbook tab body. */
public final class WalletStatementBinding {
    public final LinearLayout root;
    public final View banner;
    public final View list;
    public final View nextButton;
    public final View pageLabel;
    public final View pager;
    public final View prevButton;
    public final View stateLayout;
    public final View swipe;

    /**
     * After root the arguments follow the fields' alphabetical order, which every caller must
     * match.
     */
    public WalletStatementBinding(LinearLayout root, View banner, View list, View nextButton, View pageLabel,
                                  View pager, View prevButton, View stateLayout, View swipe) {
        this.root = root;
        this.banner = banner;
        this.list = list;
        this.nextButton = nextButton;
        this.pageLabel = pageLabel;
        this.pager = pager;
        this.prevButton = prevButton;
        this.stateLayout = stateLayout;
        this.swipe = swipe;
    }
}
