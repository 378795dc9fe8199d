package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Receiver registration that passes an export flag on API 33 and later.
 */
public abstract class ReceiverRegistrar extends ComponentBase {

    /** Register a receiver, adding the export flag where the API requires one. */
    public static void registerReceiver(Context ctx, BroadcastReceiver receiver, IntentFilter filter) {
        // On API 33 and later the receiver is registered exported. Older levels use the
        // two-argument call.
        if (Build.VERSION.SDK_INT >= 33) {
            ctx.registerReceiver(receiver, filter, Build.VERSION.SDK_INT >= 33 ? Context.RECEIVER_EXPORTED : 0);
        } else {
            ctx.registerReceiver(receiver, filter);
        }
    }
}
