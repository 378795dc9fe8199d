package unnamed;

import com.google.android.gms.common.api.Status;

/** A failed Play services call, with its Status. */
public class ApiException extends Exception {
    public final Status status;

    public ApiException(Status status) {
        super(status.k + ": " + (status.message != null ? status.message : ""));
        this.status = status;
    }
}
