/*
 * Script function whose call result depends only on mode. Modes 1 and 2 return the function object
 * itself, mode 3 returns the number 0, and mode 0 or any other value returns JsValue.EMPTY. The
 * interpreter and arguments are never read.
 */
package unnamed;

import java.util.List;

public final class ModalFunction extends ScriptObject {
    public final byte mode;

    public ModalFunction(String name, byte mode) {
        super(name);
        this.mode = mode;
    }

    @Override
    public final JsValue invokeFunction(TaskResult interpreter, List arguments) {
        byte mode = this.mode;
        PinnedResultItem value = JsValue.EMPTY;
        switch (mode) {
            case 0 -> {
                return value;
            }
            case 1, 2 -> {
                return this;
            }
            case 3 -> {
                return new NumberValue(0.0);
            }
            default -> {
                return value;
            }
        }
    }
}
