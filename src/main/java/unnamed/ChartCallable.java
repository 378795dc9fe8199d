package unnamed;

import com.belnonix.screens.home.ChartPane;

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
        int defaultIndex = ChartPane.defaultIndex;
        return source.fetchChart(this.index);
    }
}
