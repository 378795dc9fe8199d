/*
 * Holds the views of one of three layouts in untyped Object fields. The constructor chosen sets
 * layout to 0, 1 or 2 and fills only that group, so the other groups stay null. Readers should
 * check layout first and cast each field to its view type themselves.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The views of one layout, looked up by its screen or adapter; {@link #layout} says which:
 * 0 a bid-cart row, 1 the how-to-play page, 2 the support tab.
 */
public final class HomeInformationBinding {
    /**
     * Every constructor sets it, so it always tells which field group holds views.
     */
    public final byte layout;
    /**
     * Typed Object because the three roots are a LinearLayout (0), a SwipeRefreshLayout (1) or a
     * ScrollView (2).
     */
    public final Object root;
    // 0: bid-cart row.
    public Object kind;
    public Object chip;
    public Object points;
    public Object remove;
    public Object session;
    // 1: how-to-play page.
    public Object body;
    public Object refresh;
    public Object scroll;
    public Object state;
    // 2: support tab.
    public Object banner;
    public Object hello;
    public Object callRow;
    public Object whatsAppRow;

    public HomeInformationBinding(LinearLayout root, Object kind, Object chip, Object points, Object remove, Object session) {
        this.layout = 0;
        this.root = root;
        this.kind = kind;
        this.chip = chip;
        this.points = points;
        this.remove = remove;
        this.session = session;
    }

    public HomeInformationBinding(SwipeRefreshLayout root, Object body, Object refresh, Object scroll, Object state) {
        this.layout = 1;
        this.root = root;
        this.body = body;
        this.refresh = refresh;
        this.scroll = scroll;
        this.state = state;
    }

    public HomeInformationBinding(ScrollView root, Object banner, Object hello, Object callRow, Object whatsAppRow) {
        this.layout = 2;
        this.root = root;
        this.banner = banner;
        this.hello = hello;
        this.callRow = callRow;
        this.whatsAppRow = whatsAppRow;
    }
}
