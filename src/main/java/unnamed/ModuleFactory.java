package unnamed;

import java.util.concurrent.Callable;

public final class ModuleFactory implements Callable {
    public static final ModuleFactory emptyCallable;
    public static final ModuleFactory internalPlatform;

    static {
        internalPlatform = new ModuleFactory((byte) 0);
        emptyCallable = new ModuleFactory((byte) 1);
    }

    public ModuleFactory(byte kind) {
        this.kind = kind;
    }

    public final byte kind;


    /**
     * Kind 0 builds a new "internal.platform" module on every call, exposing only getVersion. Any
     * other kind returns null.
     */
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                ScriptObject module = new ModalFunction("internal.platform", (byte) 4);

                ModalFunction getModuleVersion = new ModalFunction("getVersion", (byte) 3);
                module.properties.put("getVersion", getModuleVersion);

                return module;
            default:
                return null;
        }
    }
}
