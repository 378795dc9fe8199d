package unnamed;

import android.os.Handler;

/**
 * Posts the boolean to the store's handler as message 1, so it is handled on
 * the handler's thread.
 */
public final class HostNotifier implements BooleanListener {

    public final BetStateStore host;

    public HostNotifier(BetStateStore host) {
        this.host = host;
    }

    @Override
    public void postEnabled(boolean submitEnabled) {
        Handler handler = host.handler;
        // The handler's owner must treat what 1 as the submit-enabled flag carried in obj. The
        // flag is handled later, on the handler's thread.
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(submitEnabled)));
    }
}
