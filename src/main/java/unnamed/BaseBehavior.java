/*
 * Base class for behaviors whose defaults are order 0, an empty required-feature set and an
 * onAttach that does nothing.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public abstract class BaseBehavior {
    public static final DefaultBehavior DEFAULT = new DefaultBehavior();

    public int getOrder() {
        return 0;
    }

    public Set getRequiredFeatures() {
        return Collections.emptySet();
    }

    public void onAttach(BehaviorHost host, BehaviorContext context) {
    }
}
