package unnamed;

import java.util.ArrayList;

/** A run of a market's games under one heading (its RouteInfo description). */
public final class MarketGroup {
    public final String title;
    public final ArrayList routes = new ArrayList();

    public MarketGroup(String title) {
        this.title = title;
    }
}
