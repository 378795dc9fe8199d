package unnamed;

import android.os.IInterface;

/**
 * A connected service client that hands out the binder interface calls go through.
 */
public interface BinderRequest {
    IInterface getService();
}
