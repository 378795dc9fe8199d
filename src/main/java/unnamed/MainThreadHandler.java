package unnamed;

import android.os.Handler;
import android.os.Looper;

/** A Handler on a given looper (the main one, for the executors and posters built on it). */
public final class MainThreadHandler extends Handler {
    public final byte kind;

    public MainThreadHandler(Looper looper) {
        super(looper);
        this.kind = 0;
    }

    public MainThreadHandler(Looper looper, byte kind) {
        super(looper);
        this.kind = kind;
    }
}
