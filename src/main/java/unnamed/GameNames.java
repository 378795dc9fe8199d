package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The market kinds the app offers; screens filter and order them with CommonUtils.filterKnownChannels. */
public final class GameNames {
    public static final List all = Collections.unmodifiableList(Arrays.asList("main", "disawar", "starline"));

    private GameNames() {
    }
}
