/*
 * Abstract message that writes itself to a ProtoWriter and computes a hash from a HashState.
 */
package unnamed;

import java.io.IOException;

public abstract class ProtoMessage2 {

    protected int memoizedHashCode;

    public abstract void writeTo(final ProtoWriter protoWriter) throws IOException;

    public abstract int computeHash(final HashState hs);

}
