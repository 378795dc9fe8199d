package unnamed;

import com.belnonix.App;

import java.util.function.BooleanSupplier;

/** Connectivity check for the backend calls: true while the device has a usable network. */
public final class ConnectivityCheck implements BooleanSupplier {
    public final NetworkChecker checker;

    public ConnectivityCheck(App app) {
        this.checker = new NetworkChecker(app);
    }

    @Override
    public boolean getAsBoolean() {
        return checker.isOnline();
    }
}
