/*
 * Runnable that reads one configuration flag for the host's app id, chosen by mode, and stores it
 * in a shared AtomicReference. Modes 0 to 4 read a boolean, string, long, int or double flag. Each
 * of those reads happens while holding the reference's monitor, and notify sits in a finally
 * block, so a thread waiting on that reference is released even when the read throws. Any other
 * mode stores nothing directly. Instead it passes the reference to a ClientTask that is queued on
 * AppConfig.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class ConfigFetchTask implements Runnable {
    public final byte mode;
    public final AtomicReference result;
    public final ServiceComponent owner;

    public ConfigFetchTask(ServiceComponent owner, AtomicReference result, byte mode) {
        this.mode = mode;
        // Every mode except 5 rejects a null owner. Mode 5 stores owner unchecked, and run sends
        // mode 5 down the default path, which reads owner.host.
        switch (mode) {
            case 1 -> {
                this.result = result;
                this.owner = Objects.requireNonNull(owner);
            }
            case 2 -> {
                this.result = result;
                this.owner = Objects.requireNonNull(owner);
            }
            case 3 -> {
                this.result = result;
                this.owner = Objects.requireNonNull(owner);
            }
            case 4 -> {
                this.result = result;
                this.owner = Objects.requireNonNull(owner);
            }
            case 5 -> {
                this.owner = owner;
                this.result = result;
            }
            default -> {
                this.result = result;
                this.owner = Objects.requireNonNull(owner);
            }
        }
    }

    /**
     * Mode 4 path, kept in its own method. It reads the double flag for the host's app id into
     * result.
     */
    private final void resolveSynchronously() {
        AtomicReference resultRef = this.result;
        synchronized (resultRef) {
            try {
                ServiceHolder serviceHolder = (ServiceHolder) this.owner.host;
                resultRef.set(serviceHolder.configStore.getDoubleFlag(serviceHolder.identity().getAppId(), Limits.DOUBLE_FLAG));
            } finally {
                // notify requires holding the monitor, which the synchronized block on the same
                // final reference guarantees. The finally block wakes waiters even after a failed
                // read.
                this.result.notify();
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        AtomicReference resultRef;
        // Mode selects the flag type: 0 boolean, 1 string, 2 long, 3 int, 4 double. Every other
        // value, including 5, takes the client-task path.
        switch (this.mode) {
            case 0: {
                resultRef = this.result;
                // Setting the value and notifying under the same monitor means a woken waiter sees
                // the new value once it reacquires the lock.
                synchronized (resultRef) {
                    try {
                        ServiceHolder serviceHolder = (ServiceHolder) this.owner.host;
                        resultRef.set(serviceHolder.configStore.getBooleanFlag(serviceHolder.identity().getAppId(), Limits.BOOLEAN_FLAG));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
            }
            case 1: {
                resultRef = this.result;
                synchronized (resultRef) {
                    try {
                        ServiceHolder serviceHolder = (ServiceHolder) this.owner.host;
                        ConfigStore store = serviceHolder.configStore;
                        String appId = serviceHolder.identity().getAppId();
                        ConfigFlag flag = Limits.STRING_FLAG;
                        // Acts as a null check on store: it throws NullPointerException before the
                        // lookup if configStore is null.
                        store.getClass();
                        // A null or empty app id skips the value source and resolves the flag with
                        // null. Otherwise the flag resolves the stored value for appId and the
                        // flag's key.
                        resultRef.set(TextUtils.isEmpty(appId) ? (String) flag.resolve(null) : (String) flag.resolve(store.valueSource.getValue(appId, flag.key)));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
            }
            case 2: {
                resultRef = this.result;
                synchronized (resultRef) {
                    try {
                        ServiceHolder serviceHolder = (ServiceHolder) this.owner.host;
                        resultRef.set(serviceHolder.configStore.getLongFlag(serviceHolder.identity().getAppId(), Limits.LONG_FLAG));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
            }
            case 3: {
                resultRef = this.result;
                synchronized (resultRef) {
                    try {
                        ServiceHolder serviceHolder = (ServiceHolder) this.owner.host;
                        resultRef.set(serviceHolder.configStore.getIntFlag(serviceHolder.identity().getAppId(), Limits.INT_FLAG));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
            }
            case 4:
                resolveSynchronously();
                return;
            default: {
                // This path does not set result itself. The reference goes to the queued
                // ClientTask along with the login state and item parcel.
                AppConfig appConfig = ((ServiceHolder) this.owner.host).appConfig();
                IntListParcel fromItem = IntListParcel.fromItem(ItemHolder.SGTM_CLIENT);
                AtomicReference resultRef2 = this.result;
                // These checks run before buildLoginState and enqueue, so if either one throws, no
                // task is queued.
                appConfig.checkThread();
                appConfig.ensureReady();
                LoginState loginState = appConfig.buildLoginState(false);
                appConfig.enqueue(new ClientTask(appConfig, resultRef2, loginState, fromItem, (byte) 7, false));
            }
        }
    }
}
