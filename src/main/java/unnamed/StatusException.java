/*
 * An ApiException subtype built straight from a Play services Status, passed unchanged to the
 * superclass.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusException extends ApiException {
    public StatusException(Status status) {
        super(status);
    }
}
