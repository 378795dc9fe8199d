package unnamed;

import java.util.function.Supplier;

/** Makes a new payment reference: "TXN", the current millis and a random tail. */
public final class UpiReferenceSupplier implements Supplier {
    public final byte kind;

    public UpiReferenceSupplier(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return "TXN" + System.currentTimeMillis() + (long) (Math.random() * 1000.0);
    }
}
