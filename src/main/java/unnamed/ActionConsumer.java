/*
 * Adapts a HostActivity to ValueConsumer: action 0 casts the value to Configuration and any other
 * action casts it to Intent, and either way the host's controller runs onHostChanged; a value of
 * the wrong type throws ClassCastException.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

public final class ActionConsumer implements ValueConsumer {
    public final byte action;
    public final HostActivity target;

    public ActionConsumer(HostActivity target, byte action) {
        this.action = action; this.target = target;
    }

    @Override
    public final void accept(Object value) {
        byte action = this.action; HostActivity target = this.target;
        switch (action) {
            case 0:
                Configuration configuration = (Configuration) value;
                target.controller.onHostChanged();
                break;
            default:
                Intent intent = (Intent) value;
                target.controller.onHostChanged();
        }
    }
}
