/*
 * Reads the insets for a type mask from the wrapped platform WindowInsets, translating the mask to
 * platform types first and wrapping the answer as an InsetsValue.
 */
package unnamed;

import android.view.WindowInsets;

public final class TypedInsetsImpl extends BaseInsetsImpl {
    public static final InsetsCompat ROOT_INSETS = InsetsCompat.toCompat(Logger2.consumedInsets(), null);

    public TypedInsetsImpl(InsetsCompat host, WindowInsets insets) {
        super(host, insets);
    }

    @Override
    public InsetsValue getInsets(int typeMask) {
        return InsetsValue.of(platformInsets.getInsets(InsetsTypes.toPlatformType(typeMask)));
    }
}
