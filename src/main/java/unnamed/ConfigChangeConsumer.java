/*
 * Passes one event type to a FragmentManagerImpl, chosen by kind: 0 takes a Configuration, 1 an
 * Integer, 2 a ModeChangedInfo and any other value a MultiWindowModeChangedInfo. Each case acts
 * only when fm.M() is true and then makes one manager call with false.
 */
package unnamed;

import android.content.res.Configuration;

public final class ConfigChangeConsumer implements EventConsumer {
    public final byte kind;
    public final FragmentManagerImpl fragmentManager;

    public ConfigChangeConsumer(FragmentManagerImpl fragmentManagerImpl, byte b) {
        this.kind = b;
        this.fragmentManager = fragmentManagerImpl;
    }

    @Override // unnamed.EventConsumer
    public final void accept(Object event) {
        byte kind = this.kind;
        FragmentManagerImpl fm = this.fragmentManager;
        switch (kind) {
            case 0:
                // The event must have the type that matches kind, or the cast throws
                // ClassCastException.
                Configuration mobilityFlags = (Configuration) event;
                if (fm.M()) {
                    fm.j(false);
                }
                return;
            case 1:
                Integer l = (Integer) event;
                // The Integer case also requires the value 80; any other value is ignored.
                if (fm.M() && l.intValue() == 80) {
                    fm.n(false);
                }
                return;
            case 2:
                ModeChangedInfo hole = (ModeChangedInfo) event;
                if (fm.M()) {
                    // getClass on the event throws NullPointerException for a null event before
                    // the manager is called.
                    hole.getClass();
                    fm.o(false);
                }
                return;
            default:
                MultiWindowModeChangedInfo multiWindowModeChangedInfo = (MultiWindowModeChangedInfo) event;
                if (fm.M()) {
                    multiWindowModeChangedInfo.getClass();
                    fm.t(false);
                }
                return;
        }
    }
}
