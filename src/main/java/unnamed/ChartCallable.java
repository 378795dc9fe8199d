/*
 * Callable that postpones fetchChart on its loader for a fixed index until call runs, then returns
 * whatever the loader gives back.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ChartCallable implements Callable {
    public final GameChartLoader source;
    public final int index;

    public ChartCallable(GameChartLoader source, int index) {
        this.source = source;
        this.index = index;
    }

    @Override
    public final Object call() {
        return source.fetchChart(this.index);
    }
}
