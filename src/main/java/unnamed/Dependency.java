/*
 * A value object that describes one dependency as a key, a one-byte type and a provider flag;
 * equality, hashing and the readable string are all built from those three fields.
 */
package unnamed;

public final class Dependency {
    public final DependencyKey anInterface;
    public final byte type;
    public final boolean injection;

    public Dependency(DependencyKey key, int type, int injection) {
        this.anInterface = key;
        this.type = (byte) type;
        // Any nonzero injection argument becomes true, so both 1 and 2 read as provider.
        this.injection = injection != 0;
    }

    public Dependency(int type, int injection, Class<?> clazz) {
        this(DependencyKey.of(clazz), type, injection);
    }

    /**
     * Shorthand for type 1, which prints as required, with injection 0, which prints as direct.
     */
    public static Dependency of(Class<?> clazz) {
        return new Dependency(1, 0, clazz);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Dependency)) {
            return false;
        }
        Dependency that = (Dependency) obj;
        return this.anInterface.equals(that.anInterface) && this.type == that.type && this.injection == that.injection;
    }

    @Override
    public final int hashCode() {
        // Mixes the same three fields that equals compares, so equal instances always hash alike.
        return ((((this.anInterface.hashCode() ^ 1000003) * 1000003) ^ this.type) * 1000003) ^ (this.injection ? 1 : 0);
    }

    @Override
    public final String toString() {
        int injectionKind = this.injection ? 1 : 0;
        String injectionKindName;
        switch (injectionKind) {
            case 0:
                injectionKindName = "direct";
                break;
            case 1:
                injectionKindName = "provider";
                break;
            case 2:
                injectionKindName = "deferred";
                break;
            default:
                throw new AssertionError("Unsupported injection: " + injectionKind);
        }
        // Type 1 prints required, 0 prints optional, and any other byte prints set.
        return new StringBuilder("Dependency{anInterface=").append(this.anInterface).append(", type=").append(this.type == 1 ? "required" : this.type == 0 ? "optional" : "set").append(", injection=").append(injectionKindName).append("}").toString();
    }
}
